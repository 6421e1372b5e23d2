/*
 * Models the swCell table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:swCell element.
 */
package com.syterel.office.drawing.tableStyles;

public class SouthwestCell 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public SouthwestCell copy()
	{		
		SouthwestCell copy = new SouthwestCell();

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
		// "<a:swCell></a:swCell>".
		String text = "<a:swCell>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:swCell>";
		
		return text;
	}
}
