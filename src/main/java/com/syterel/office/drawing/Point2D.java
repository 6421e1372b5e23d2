package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * A point in EMUs. An anchor writes it as wp:simplePos, a wrap polygon as wp:start: the element
 * name is kept with the point. Both coordinates are required, so an unset one is written as 0.
 */
public class Point2D
{
	private String elementName = "wp:simplePos";
	private Unit x;
	private Unit y;

	public Point2D()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Point2D copy()
	{
		Point2D copy = new Point2D();
		copy.elementName = elementName;
		copy.x = x != null ? x.copy() : null;
		copy.y = y != null ? y.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<" + elementName + " x=\"" + (x != null ? x.toEmu() : 0) + "\" y=\"" + (y != null ? y.toEmu() : 0) + "\"/>";
	}
}
