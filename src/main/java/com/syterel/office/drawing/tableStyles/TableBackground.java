/*
 * Holds a table style's background as an optional effect, effect reference, fill effect and fill
 * reference. copy() duplicates each non-null part through its own copy(). toString() nests the
 * present parts in an a:tblBg element.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.EffectReference;
import com.syterel.office.drawing.FillEffect;
import com.syterel.office.drawing.FillReference;

public class TableBackground 
{
	private Effect effect;
	private EffectReference effectReference;
	private FillEffect fillEffect;
	private FillReference fillReference;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public TableBackground copy()
	{		
		// The copy begins with all four parts null and receives only those set here.
		TableBackground copy = new TableBackground();
		
		if(effect != null)
		{
			copy.effect = effect.copy();
		}
		
		if(effectReference != null)
		{
			copy.effectReference = effectReference.copy();
		}
		
		if(fillEffect != null)
		{
			copy.fillEffect = fillEffect.copy();
		}
		
		if(fillReference != null)
		{
			copy.fillReference = fillReference.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Output order is fill effect, fill reference, effect, effect reference, which differs
		// from the field order, and null parts are skipped.
		String text = "<a:tblBg>";

		if(fillEffect != null)
		{
			text += fillEffect.toString();
		}
		
		if(fillReference != null)
		{
			text += fillReference.toString();
		}
		
		if(effect != null)
		{
			text += effect.toString();
		}
		
		if(effectReference != null)
		{
			text += effectReference.toString();
		}
		
		text += "</a:tblBg>";
		
		return text;
	}
	
}
