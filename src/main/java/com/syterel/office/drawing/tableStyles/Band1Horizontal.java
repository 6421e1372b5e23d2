/*
 * Models the band1H table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:band1H element.
 */
package com.syterel.office.drawing.tableStyles;

public class Band1Horizontal 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Band1Horizontal copy()
	{		
		Band1Horizontal copy = new Band1Horizontal();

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
		// Text style is written before cell style, and null parts are skipped, so an empty object
		// yields "<a:band1H></a:band1H>".
		String text = "<a:band1H>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:band1H>";
		
		return text;
	}
}
