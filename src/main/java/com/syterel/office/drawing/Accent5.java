package com.syterel.office.drawing;

/**
 * Theme color slot accent5, written as a:accent5 around its color. Without a color the element is empty.
 */
public class Accent5
{
	private ColorChoice color;

	public Accent5()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent5 copy()
	{
		Accent5 copy = new Accent5();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent5>" + (color != null ? color.toString() : "") + "</a:accent5>";
	}
}
