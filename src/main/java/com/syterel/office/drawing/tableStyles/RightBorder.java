package com.syterel.office.drawing.tableStyles;

/**
 * The right border of a table cell style, written as a:right.
 */
public class RightBorder extends ThemeableLineStyle
{
	public RightBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public RightBorder copy()
	{
		RightBorder copy = new RightBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:right");
	}
}
