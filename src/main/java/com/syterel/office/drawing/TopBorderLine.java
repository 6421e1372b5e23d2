package com.syterel.office.drawing;

/**
 * The top border line of a table cell, written as a:lnT.
 */
public class TopBorderLine extends LineProperties
{
	public TopBorderLine()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TopBorderLine copy()
	{
		TopBorderLine copy = new TopBorderLine();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:lnT");
	}
}
