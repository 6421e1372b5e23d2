/*
 * Models the neCell table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:neCell element.
 */
package com.syterel.office.drawing.tableStyles;

public class NortheastCell
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public NortheastCell copy()
	{		
		NortheastCell copy = new NortheastCell();

		if(cellStyle != null)
		{
			copy.cellStyle = cellStyle.copy();
		}
		
		if(textStyle != null)
		{
			copy.textStyle = textStyle.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Text style precedes cell style, and with both null the result is
		// "<a:neCell></a:neCell>".
		String text = "<a:neCell>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:neCell>";
		
		return text;
	}
}
