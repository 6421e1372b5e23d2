package com.syterel.office.drawing.tableStyles;

/**
 * The top-left to bottom-right diagonal border of a table cell style, written as a:tl2br.
 */
public class TopLeftBottomRightDiagonalBorder extends ThemeableLineStyle
{
	public TopLeftBottomRightDiagonalBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TopLeftBottomRightDiagonalBorder copy()
	{
		TopLeftBottomRightDiagonalBorder copy = new TopLeftBottomRightDiagonalBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:tl2br");
	}
}
