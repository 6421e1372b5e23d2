package com.syterel.office.drawing;

/**
 * The top-left to bottom-right border line of a table cell, written as a:lnTlToBr.
 */
public class TopLeftToBottomRightBorderLine extends LineProperties
{
	public TopLeftToBottomRightBorderLine()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TopLeftToBottomRightBorderLine copy()
	{
		TopLeftToBottomRightBorderLine copy = new TopLeftToBottomRightBorderLine();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:lnTlToBr");
	}
}
