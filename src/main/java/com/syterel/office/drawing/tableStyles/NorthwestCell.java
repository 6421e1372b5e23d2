/*
 * Models the nwCell table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:nwCell element.
 */
package com.syterel.office.drawing.tableStyles;

public class NorthwestCell 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public NorthwestCell copy()
	{		
		NorthwestCell copy = new NorthwestCell();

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
		// "<a:nwCell></a:nwCell>".
		String text = "<a:nwCell>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:nwCell>";
		
		return text;
	}
}
