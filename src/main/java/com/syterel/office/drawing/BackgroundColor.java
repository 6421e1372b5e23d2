package com.syterel.office.drawing;

/**
 * Background color of a pattern fill, written as a:bgClr around its color. Without a color the element is empty.
 */
public class BackgroundColor
{
	private ColorChoice color;

	public BackgroundColor()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BackgroundColor copy()
	{
		BackgroundColor copy = new BackgroundColor();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:bgClr>" + (color != null ? color.toString() : "") + "</a:bgClr>";
	}
}
