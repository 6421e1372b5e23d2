package com.syterel.office.drawing;

/**
 * Theme color slot dk2, written as a:dk2 around its color. Without a color the element is empty.
 */
public class Dark2
{
	private ColorChoice color;

	public Dark2()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Dark2 copy()
	{
		Dark2 copy = new Dark2();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:dk2>" + (color != null ? color.toString() : "") + "</a:dk2>";
	}
}
