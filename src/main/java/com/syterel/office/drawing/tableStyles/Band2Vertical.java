/*
 * Models the band2V table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:band2V element.
 */
package com.syterel.office.drawing.tableStyles;

public class Band2Vertical 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Band2Vertical copy()
	{		
		Band2Vertical copy = new Band2Vertical();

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
		String text = "<a:band2V>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:band2V>";
		
		return text;
	}
}
