/*
 * Models the band2H table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:band2H element.
 */
package com.syterel.office.drawing.tableStyles;

public class Band2Horizontal 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Band2Horizontal copy()
	{		
		Band2Horizontal copy = new Band2Horizontal();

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
		// Output order is text style then cell style, whatever the field order, and absent parts
		// are simply omitted.
		String text = "<a:band2H>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:band2H>";
		
		return text;
	}
}
