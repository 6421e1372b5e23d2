package com.syterel.office.drawing;

/**
 * Theme color of hyperlinks, written as a:hlink around its color. Without a color the element is empty.
 */
public class HyperlinkColor
{
	private ColorChoice color;

	public HyperlinkColor()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public HyperlinkColor copy()
	{
		HyperlinkColor copy = new HyperlinkColor();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:hlink>" + (color != null ? color.toString() : "") + "</a:hlink>";
	}
}
