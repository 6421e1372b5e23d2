package com.syterel.office.drawing;

/**
 * Shape and connection site where a connector starts. Written as a:stCxn. Integer.MIN_VALUE marks
 * a number as unset.
 */
public class ConnectionStart
{
	private int id = Integer.MIN_VALUE;
	private int index = Integer.MIN_VALUE;

	public ConnectionStart()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ConnectionStart copy()
	{
		ConnectionStart copy = new ConnectionStart();
		copy.id = id;
		copy.index = index;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:stCxn";

		if (id > Integer.MIN_VALUE)
		{
			s += " id=\"" + id + "\"";
		}

		if (index > Integer.MIN_VALUE)
		{
			s += " idx=\"" + index + "\"";
		}

		return s + "/>";
	}
}
