package com.syterel.office.drawing;

/**
 * Part of the image used by a fill, as inset percentages. Written as a:srcRect. Integer.MIN_VALUE
 * marks a number as unset.
 */
public class SourceRectangle
{
	private int left = Integer.MIN_VALUE;
	private int top = Integer.MIN_VALUE;
	private int right = Integer.MIN_VALUE;
	private int bottom = Integer.MIN_VALUE;

	public SourceRectangle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SourceRectangle copy()
	{
		SourceRectangle copy = new SourceRectangle();
		copy.left = left;
		copy.top = top;
		copy.right = right;
		copy.bottom = bottom;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:srcRect";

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

		return s + "/>";
	}
}
