/*
 * Models the wholeTbl table-style part, which holds optional cell and text styles. copy()
 * duplicates it and toString() writes it as an a:wholeTbl element.
 */
package com.syterel.office.drawing.tableStyles;

public class WholeTable 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public WholeTable copy()
	{		
		WholeTable copy = new WholeTable();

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
		// Text style is written before cell style, and null parts are skipped.
		String text = "<a:wholeTbl>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:wholeTbl>";
		
		return text;
	}
}
