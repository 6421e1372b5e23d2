package com.syterel.office.drawing;

/**
 * Theme color slot dk1, written as a:dk1 around its color. Without a color the element is empty.
 */
public class Dark1
{
	private ColorChoice color;

	public Dark1()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Dark1 copy()
	{
		Dark1 copy = new Dark1();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:dk1>" + (color != null ? color.toString() : "") + "</a:dk1>";
	}
}
