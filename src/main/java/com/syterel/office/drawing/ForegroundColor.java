package com.syterel.office.drawing;

/**
 * Foreground color of a pattern fill, written as a:fgClr around its color. Without a color the element is empty.
 */
public class ForegroundColor
{
	private ColorChoice color;

	public ForegroundColor()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ForegroundColor copy()
	{
		ForegroundColor copy = new ForegroundColor();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:fgClr>" + (color != null ? color.toString() : "") + "</a:fgClr>";
	}
}
