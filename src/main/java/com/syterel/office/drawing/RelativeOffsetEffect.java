package com.syterel.office.drawing;

/**
 * Moves the object by percentages of its size. Written as a:relOff. Integer.MIN_VALUE marks a
 * number as unset.
 */
public class RelativeOffsetEffect
{
	private int offsetX = Integer.MIN_VALUE;
	private int offsetY = Integer.MIN_VALUE;

	public RelativeOffsetEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public RelativeOffsetEffect copy()
	{
		RelativeOffsetEffect copy = new RelativeOffsetEffect();
		copy.offsetX = offsetX;
		copy.offsetY = offsetY;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:relOff";

		if (offsetX > Integer.MIN_VALUE)
		{
			s += " tx=\"" + offsetX + "\"";
		}

		if (offsetY > Integer.MIN_VALUE)
		{
			s += " ty=\"" + offsetY + "\"";
		}

		return s + "/>";
	}
}
