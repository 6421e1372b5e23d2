/*
 * Writes a 2D transform as a cdr:xfrm element: optional rotation and flip attributes, then
 * optional offset and extents children. copy duplicates the scalars and deep-copies the child
 * objects.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.Extents;
import com.syterel.office.drawing.Offset;

public class Transform2D
{
	/**
	 * Integer.MIN_VALUE marks the rotation as unset. Any larger value is written, for example
	 * rotation 90 with flipH set gives <cdr:xfrm rot="90" flipH="1">.
	 */
	private int rotation = Integer.MIN_VALUE;
	private boolean flipH;
	private boolean flipV;
	private Offset offset;
	private Extents extents;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public Transform2D copy()
	{
		Transform2D xfrm = new Transform2D();

		if (extents != null)
		{
			xfrm.extents = extents.copy();
		}

		xfrm.flipH = flipH;

		if (offset != null)
		{
			xfrm.offset = offset.copy();
		}

		xfrm.rotation = rotation;
		xfrm.flipV = flipV;

		return xfrm;
	}

	@Override
	public String toString()
	{
		String s = "";

		if (rotation > Integer.MIN_VALUE)
		{
			// Plain assignment is enough here because s is still empty at this point. The flip
			// attributes are appended after it.
			s = " rot=\"" + rotation + "\"";
		}

		if (flipH)
		{
			s += " flipH=\"1\"";
		}

		if (flipV)
		{
			s += " flipV=\"1\"";
		}

		s = "<cdr:xfrm" + s + ">";

		if (offset != null)
		{
			s += offset.toString();
		}

		if (extents != null)
		{
			s += extents.toString();
		}

		s += "</cdr:xfrm>";

		return s;
	}
}
