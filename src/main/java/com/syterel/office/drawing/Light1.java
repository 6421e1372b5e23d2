package com.syterel.office.drawing;

/**
 * Theme color slot lt1, written as a:lt1 around its color. Without a color the element is empty.
 */
public class Light1
{
	private ColorChoice color;

	public Light1()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Light1 copy()
	{
		Light1 copy = new Light1();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:lt1>" + (color != null ? color.toString() : "") + "</a:lt1>";
	}
}
