package com.syterel.office.drawing.tableStyles;

/**
 * The top-right to bottom-left diagonal border of a table cell style, written as a:tr2bl.
 */
public class TopRightBottomLeftDiagonalBorder extends ThemeableLineStyle
{
	public TopRightBottomLeftDiagonalBorder()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TopRightBottomLeftDiagonalBorder copy()
	{
		TopRightBottomLeftDiagonalBorder copy = new TopRightBottomLeftDiagonalBorder();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:tr2bl");
	}
}
