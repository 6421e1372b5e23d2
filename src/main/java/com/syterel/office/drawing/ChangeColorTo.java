package com.syterel.office.drawing;

/**
 * Color that a color change effect puts in, written as a:clrTo around its color. Without a color the element is empty.
 */
public class ChangeColorTo
{
	private ColorChoice color;

	public ChangeColorTo()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ChangeColorTo copy()
	{
		ChangeColorTo copy = new ChangeColorTo();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:clrTo>" + (color != null ? color.toString() : "") + "</a:clrTo>";
	}
}
