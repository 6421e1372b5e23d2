package com.syterel.office.drawing;

/**
 * Linear gradient direction. Written as a:lin. Integer.MIN_VALUE marks a number as unset. A flag
 * is written as "1" only when true.
 */
public class LinearGradientFill
{
	private int angle = Integer.MIN_VALUE;
	private boolean scaled;

	public LinearGradientFill()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LinearGradientFill copy()
	{
		LinearGradientFill copy = new LinearGradientFill();
		copy.angle = angle;
		copy.scaled = scaled;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:lin";

		if (angle > Integer.MIN_VALUE)
		{
			s += " ang=\"" + angle + "\"";
		}

		if (scaled)
		{
			s += " scaled=\"1\"";
		}

		return s + "/>";
	}
}
