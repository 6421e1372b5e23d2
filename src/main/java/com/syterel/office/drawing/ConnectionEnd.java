package com.syterel.office.drawing;

/**
 * Shape and connection site where a connector ends. Written as a:endCxn. Integer.MIN_VALUE marks
 * a number as unset.
 */
public class ConnectionEnd
{
	private int id = Integer.MIN_VALUE;
	private int index = Integer.MIN_VALUE;

	public ConnectionEnd()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ConnectionEnd copy()
	{
		ConnectionEnd copy = new ConnectionEnd();
		copy.id = id;
		copy.index = index;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:endCxn";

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
