package com.syterel.office.charts.drawing;

/**
 * The top-left corner of an anchored shape, written as cdr:from. x and y are fractions of the
 * chart's width and height (0 to 1) and are always written.
 */
public class StartAnchorPoint
{
	private double x;
	private double y;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public StartAnchorPoint copy()
	{
		StartAnchorPoint copy = new StartAnchorPoint();

		copy.x = x;
		copy.y = y;

		return copy;
	}

	public String toString()
	{
		return "<cdr:from><cdr:x>" + x + "</cdr:x><cdr:y>" + y + "</cdr:y></cdr:from>";
	}
}
