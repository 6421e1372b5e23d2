package com.syterel.office.drawing;

/**
 * Text highlight color, written as a:highlight around its color. Without a color the element is empty.
 */
public class HighlightColor
{
	private ColorChoice color;

	public HighlightColor()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public HighlightColor copy()
	{
		HighlightColor copy = new HighlightColor();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:highlight>" + (color != null ? color.toString() : "") + "</a:highlight>";
	}
}
