/*
 * Models the band1V table-style part, which holds optional cell and text styles. copy() duplicates
 * it and toString() writes it as an a:band1V element.
 */
package com.syterel.office.drawing.tableStyles;

public class Band1Vertical 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Band1Vertical copy()
	{		
		// The copy starts with both styles null and fills in only those set here, so an absent
		// style stays absent.
		Band1Vertical copy = new Band1Vertical();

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
		String text = "<a:band1V>";

		if(textStyle != null)
		{
			text += textStyle.toString();
		}
		
		if(cellStyle != null)
		{
			text += cellStyle.toString();
		}
		
		text += "</a:band1V>";
		
		return text;
	}
}
