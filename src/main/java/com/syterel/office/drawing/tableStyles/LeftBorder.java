package com.syterel.office.drawing.tableStyles;

/**
 * The left border of a table cell style, written as a:left.
 */
public class LeftBorder extends ThemeableLineStyle
{
	public LeftBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LeftBorder copy()
	{
		LeftBorder copy = new LeftBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:left");
	}
}
