/*
 * Models the firstCol table-style part, which holds optional cell and text styles. copy()
 * duplicates it and toString() writes it as an a:firstCol element.
 */
package com.syterel.office.drawing.tableStyles;

public class FirstColumn 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public FirstColumn copy()
	{		
		FirstColumn copy = new FirstColumn();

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
		// Text style precedes cell style, and any null part is left out of the element entirely.
		String text = "<a:firstCol>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:firstCol>";
		
		return text;
	}
}
