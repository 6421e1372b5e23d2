package com.syterel.office.drawing.tableStyles;

/**
 * The inside vertical border of a table cell style, written as a:insideV.
 */
public class InsideVerticalBorder extends ThemeableLineStyle
{
	public InsideVerticalBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public InsideVerticalBorder copy()
	{
		InsideVerticalBorder copy = new InsideVerticalBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:insideV");
	}
}
