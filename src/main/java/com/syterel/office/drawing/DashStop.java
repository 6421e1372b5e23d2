package com.syterel.office.drawing;

/**
 * One dash and space of a custom dash, as percentages of the line width. Written as a:ds.
 * Integer.MIN_VALUE marks a number as unset.
 */
public class DashStop
{
	private int dash = Integer.MIN_VALUE;
	private int space = Integer.MIN_VALUE;

	public DashStop()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DashStop copy()
	{
		DashStop copy = new DashStop();
		copy.dash = dash;
		copy.space = space;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:ds";

		if (dash > Integer.MIN_VALUE)
		{
			s += " d=\"" + dash + "\"";
		}

		if (space > Integer.MIN_VALUE)
		{
			s += " sp=\"" + space + "\"";
		}

		return s + "/>";
	}
}
