package com.syterel.office.drawing.tableStyles;

/**
 * The top border of a table cell style, written as a:top.
 */
public class TopBorder extends ThemeableLineStyle
{
	public TopBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TopBorder copy()
	{
		TopBorder copy = new TopBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:top");
	}
}
