package com.syterel.office.drawing;

/**
 * The right border line of a table cell, written as a:lnR.
 */
public class RightBorderLine extends LineProperties
{
	public RightBorderLine()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public RightBorderLine copy()
	{
		RightBorderLine copy = new RightBorderLine();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:lnR");
	}
}
