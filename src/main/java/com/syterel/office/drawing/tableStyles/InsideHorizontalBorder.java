package com.syterel.office.drawing.tableStyles;

/**
 * The inside horizontal border of a table cell style, written as a:insideH.
 */
public class InsideHorizontalBorder extends ThemeableLineStyle
{
	public InsideHorizontalBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public InsideHorizontalBorder copy()
	{
		InsideHorizontalBorder copy = new InsideHorizontalBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:insideH");
	}
}
