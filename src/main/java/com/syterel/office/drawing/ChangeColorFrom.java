package com.syterel.office.drawing;

/**
 * Color that a color change effect replaces, written as a:clrFrom around its color. Without a color the element is empty.
 */
public class ChangeColorFrom
{
	private ColorChoice color;

	public ChangeColorFrom()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ChangeColorFrom copy()
	{
		ChangeColorFrom copy = new ChangeColorFrom();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:clrFrom>" + (color != null ? color.toString() : "") + "</a:clrFrom>";
	}
}
