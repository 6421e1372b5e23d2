package com.syterel.office.charts.drawing;

/**
 * The bottom-right corner of an anchored shape, written as cdr:to. x and y are fractions of the
 * chart's width and height (0 to 1) and are always written.
 */
public class EndAnchorPoint
{
	private double x;
	private double y;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public EndAnchorPoint copy()
	{
		EndAnchorPoint copy = new EndAnchorPoint();

		copy.x = x;
		copy.y = y;

		return copy;
	}

	public String toString()
	{
		return "<cdr:to><cdr:x>" + x + "</cdr:x><cdr:y>" + y + "</cdr:y></cdr:to>";
	}
}
