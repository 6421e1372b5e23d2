package com.syterel.office.drawing.tableStyles;

/**
 * The bottom border of a table cell style, written as a:bottom.
 */
public class BottomBorder extends ThemeableLineStyle
{
	public BottomBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BottomBorder copy()
	{
		BottomBorder copy = new BottomBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:bottom");
	}
}
