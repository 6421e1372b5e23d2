/*
 * Holds one optional radius and writes it as an a:softEdge element, converting the radius with
 * Unit.toEmu. A null radius writes "<a:softEdge/>".
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Soft edge effect. Written as a:softEdge. Units are written in EMUs.
 */
public class SoftEdgeEffect
{
	private Unit radius;

	public SoftEdgeEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SoftEdgeEffect copy()
	{
		SoftEdgeEffect copy = new SoftEdgeEffect();
		copy.radius = radius != null ? radius.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:softEdge";

		if (radius != null)
		{
			s += " rad=\"" + radius.toEmu() + "\"";
		}

		return s + "/>";
	}
}
