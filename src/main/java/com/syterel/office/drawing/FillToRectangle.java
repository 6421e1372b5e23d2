/*
 * Stores four inset values and writes each one that is set as an attribute of a:fillToRect, in the
 * order l, t, r, b; copy duplicates all four numbers.
 */
package com.syterel.office.drawing;

/**
 * Focus rectangle of a path gradient, as inset percentages. Written as a:fillToRect.
 * Integer.MIN_VALUE marks a number as unset.
 */
public class FillToRectangle
{
	private int left = Integer.MIN_VALUE;
	private int top = Integer.MIN_VALUE;
	private int right = Integer.MIN_VALUE;
	private int bottom = Integer.MIN_VALUE;

	public FillToRectangle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FillToRectangle copy()
	{
		FillToRectangle copy = new FillToRectangle();
		copy.left = left;
		copy.top = top;
		copy.right = right;
		copy.bottom = bottom;

		return copy;
	}

	@Override
	public String toString()
	{
		// Any value above MIN_VALUE is written, so 0 and negatives count as set; left 50000 with
		// the rest unset gives <a:fillToRect l="50000"/>.
		String s = "<a:fillToRect";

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
