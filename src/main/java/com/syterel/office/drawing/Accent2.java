package com.syterel.office.drawing;

/**
 * Theme color slot accent2, written as a:accent2 around its color. Without a color the element is empty.
 */
public class Accent2
{
	private ColorChoice color;

	public Accent2()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent2 copy()
	{
		Accent2 copy = new Accent2();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent2>" + (color != null ? color.toString() : "") + "</a:accent2>";
	}
}
