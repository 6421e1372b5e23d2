package com.syterel.office.drawing;

/**
 * Theme color slot accent6, written as a:accent6 around its color. Without a color the element is empty.
 */
public class Accent6
{
	private ColorChoice color;

	public Accent6()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Accent6 copy()
	{
		Accent6 copy = new Accent6();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:accent6>" + (color != null ? color.toString() : "") + "</a:accent6>";
	}
}
