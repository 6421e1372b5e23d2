package com.syterel.office.drawing;

/**
 * Theme color slot lt2, written as a:lt2 around its color. Without a color the element is empty.
 */
public class Light2
{
	private ColorChoice color;

	public Light2()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Light2 copy()
	{
		Light2 copy = new Light2();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:lt2>" + (color != null ? color.toString() : "") + "</a:lt2>";
	}
}
