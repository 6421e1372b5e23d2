/*
 * Models the firstRow table-style part, which holds optional cell and text styles. copy()
 * duplicates it and toString() writes it as an a:firstRow element.
 */
package com.syterel.office.drawing.tableStyles;

public class FirstRow 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public FirstRow copy()
	{		
		// Each non-null style is replaced by its own copy(), and null fields stay null.
		FirstRow copy = new FirstRow();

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
		String text = "<a:firstRow>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:firstRow>";
		
		return text;
	}
}
