package com.syterel.office.drawing;

/**
 * Theme color slot accent3, written as a:accent3 around its color. Without a color the element is empty.
 */
public class Accent3
{
	private ColorChoice color;

	public Accent3()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent3 copy()
	{
		Accent3 copy = new Accent3();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent3>" + (color != null ? color.toString() : "") + "</a:accent3>";
	}
}
