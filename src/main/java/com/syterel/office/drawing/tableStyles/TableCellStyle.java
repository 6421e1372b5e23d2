/*
 * Holds a cell's look in a table style: optional borders, a fill effect and a fill reference.
 * copy() duplicates each part through its own copy(), and toString() emits an a:tcStyle element.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.FillEffect;
import com.syterel.office.drawing.FillReference;

public class TableCellStyle 
{
	private FillEffect fillEffect;
	private FillReference fillReference;
	private TableCellBorders borders;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public TableCellStyle copy()
	{		
		TableCellStyle copy = new TableCellStyle();
		
		if(fillEffect != null)
		{
			copy.fillEffect = fillEffect.copy();
		}
		
		if(fillReference != null)
		{
			copy.fillReference = fillReference.copy();
		}
		
		if(borders != null)
		{
			copy.borders = borders.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Borders are emitted first, then the fill effect, then the fill reference, unlike the
		// order copy() visits them; null parts are omitted.
		String text = "<a:tcStyle>";

		if(borders != null)
		{
			text += borders.toString();
		}
		
		if(fillEffect != null)
		{
			text += fillEffect.toString();
		}
		
		if(fillReference != null)
		{
			text += fillReference.toString();
		}
		
		text += "</a:tcStyle>";
		
		return text;
	}
}
