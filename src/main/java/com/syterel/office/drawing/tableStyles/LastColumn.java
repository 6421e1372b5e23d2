/*
 * Models the lastCol table-style part, which holds optional cell and text styles. copy()
 * duplicates it and toString() writes it as an a:lastCol element.
 */
package com.syterel.office.drawing.tableStyles;

public class LastColumn 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public LastColumn copy()
	{		
		LastColumn copy = new LastColumn();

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
		// Text style comes first, then cell style, and null parts produce no output.
		String text = "<a:lastCol>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:lastCol>";
		
		return text;
	}
}
