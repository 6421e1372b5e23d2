/*
 * Holds four inset numbers for a gradient fill's tile rectangle. Each set one is written as an
 * attribute of a self-closing a:tileRect element, in the order l, t, r, b. copy assigns the four
 * ints, so the copy and the original change independently.
 */
package com.syterel.office.drawing;

/**
 * Tile rectangle of a gradient fill, as inset percentages. Written as a:tileRect.
 * Integer.MIN_VALUE marks a number as unset.
 */
public class TileRectangle
{
	private int left = Integer.MIN_VALUE;
	private int top = Integer.MIN_VALUE;
	private int right = Integer.MIN_VALUE;
	private int bottom = Integer.MIN_VALUE;

	public TileRectangle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TileRectangle copy()
	{
		TileRectangle copy = new TileRectangle();
		copy.left = left;
		copy.top = top;
		copy.right = right;
		copy.bottom = bottom;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:tileRect";

		// With only left set to 50000, the output is <a:tileRect l="50000"/>; with none set it is
		// "<a:tileRect/>".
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
