package com.syterel.office.drawing;

/**
 * Theme color slot accent1, written as a:accent1 around its color. Without a color the element is empty.
 */
public class Accent1
{
	private ColorChoice color;

	public Accent1()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent1 copy()
	{
		Accent1 copy = new Accent1();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent1>" + (color != null ? color.toString() : "") + "</a:accent1>";
	}
}
