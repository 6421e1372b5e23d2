package com.syterel.office.drawing;

/**
 * Theme color slot accent4, written as a:accent4 around its color. Without a color the element is empty.
 */
public class Accent4
{
	private ColorChoice color;

	public Accent4()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent4 copy()
	{
		Accent4 copy = new Accent4();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent4>" + (color != null ? color.toString() : "") + "</a:accent4>";
	}
}
