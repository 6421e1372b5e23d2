/*
 * Holds cell text formatting for a table style: an optional font, font reference and color choice.
 * copy() duplicates it and toString() renders it as an a:tcTxStyle element.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.ColorChoice;
import com.syterel.office.drawing.FontReference;

public class TableCellTextStyle 
{
	private Font font;
	private FontReference fontReference;
	private ColorChoice color;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableCellTextStyle copy()
	{		
		TableCellTextStyle copy = new TableCellTextStyle();
		
		if(font != null)
		{
			copy.font = font.copy();
		}
		
		if(fontReference != null)
		{
			copy.fontReference = fontReference.copy();
		}
		
		if(color != null)
		{
			copy.color = color.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Output order is font, font reference, color, and any null member is left out, so a blank
		// style gives "<a:tcTxStyle></a:tcTxStyle>".
		String text = "<a:tcTxStyle>";
		
		if(font != null)
		{
			text += font.toString();
		}
		
		if(fontReference != null)
		{
			text += fontReference.toString();
		}
		
		if(color != null)
		{
			text += color.toString();
		}
		
		text += "</a:tcTxStyle>";
		
		return text;
	}
}
