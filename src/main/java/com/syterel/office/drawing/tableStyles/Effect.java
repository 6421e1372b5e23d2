/*
 * Wraps an optional effect DAG and effect list for a table style. Each is copied through its own
 * copy() and emitted inside an a:effect element.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;

public class Effect 
{
	private EffectDag effectDag;
	private EffectList effectList;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Effect copy()
	{		
		Effect copy = new Effect();
		
		if(effectDag != null)
		{
			copy.effectDag = effectDag.copy();
		}
		
		if(effectList != null)
		{
			copy.effectList = effectList.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String text = "<a:effect>";

		// The list is written before the DAG, the reverse of the order copy() handles them, and
		// with neither set the output is "<a:effect></a:effect>".
		if(effectList != null)
		{
			text += effectList.toString();
		}
		
		if(effectDag != null)
		{
			text += effectDag.toString();
		}
		
		text += "</a:effect>";
		
		return text;
	}
}
