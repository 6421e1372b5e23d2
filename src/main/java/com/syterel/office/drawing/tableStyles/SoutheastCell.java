/*
 * Models the seCell table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:seCell element.
 */
package com.syterel.office.drawing.tableStyles;

public class SoutheastCell 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public SoutheastCell copy()
	{		
		SoutheastCell copy = new SoutheastCell();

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
		// "<a:seCell></a:seCell>".
		String text = "<a:seCell>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:seCell>";
		
		return text;
	}
}
