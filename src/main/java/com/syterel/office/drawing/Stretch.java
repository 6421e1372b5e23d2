package com.syterel.office.drawing;

/**
 * Stretches a picture fill into its fill rectangle, written as a:stretch holding a:fillRect.
 * Integer.MIN_VALUE marks an inset of the fill rectangle as unset.
 */
public class Stretch
{
	private int left = Integer.MIN_VALUE;
	private int top = Integer.MIN_VALUE;
	private int right = Integer.MIN_VALUE;
	private int bottom = Integer.MIN_VALUE;

	public Stretch()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Stretch copy()
	{
		Stretch copy = new Stretch();
		copy.left = left;
		copy.top = top;
		copy.right = right;
		copy.bottom = bottom;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:stretch><a:fillRect";

		if (left > Integer.MIN_VALUE)
		{
			s += " l=\"" + left + "\"";
		}

		if (top > Integer.MIN_VALUE)
		{
			s += " t=\"" + top + "\"";
		}

		if (right > Integer.MIN_VALUE)
		{
			s += " r=\"" + right + "\"";
		}

		if (bottom > Integer.MIN_VALUE)
		{
			s += " b=\"" + bottom + "\"";
		}

		return s + "/></a:stretch>";
	}
}
