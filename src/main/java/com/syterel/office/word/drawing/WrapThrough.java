/*
 * Through wrapping, written as a wp:wrapThrough element with the wrapText setting, left and right
 * distances and an optional wrap polygon. copyWrapType returns copy, so an Anchor keeps this
 * subtype when it is copied.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class WrapThrough extends WrapType
{
	private WrapPolygon polygon;
	private Unit distLeft;
	private Unit distRight;
	/**
	 * Defaults to BOTH_SIDES, so the wrapText attribute is never missing.
	 */
	private WrapText wrapText = WrapText.BOTH_SIDES;
	
	@Override
	public WrapType copyWrapType()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public WrapThrough copy()
	{
		WrapThrough copy = new WrapThrough();

		if (distLeft != null)
		{
			copy.distLeft = distLeft.copy();
		}

		if (distRight != null)
		{
			copy.distRight = distRight.copy();
		}

		if (polygon != null)
		{
			copy.polygon = polygon.copy();
		}

		copy.wrapText = wrapText;

		return copy;
	}

	@Override
	public String toString()
	{
		// wrapText is always written, and distL and distR follow only when they are set.
		String attributes = " wrapText=\"" + WordEnumUtil.xmlValueOfWrapText(wrapText) + "\"";

		if (distLeft != null)
		{
			attributes += " distL=\"" + distLeft.toEmu() + "\"";
		}

		if (distRight != null)
		{
			attributes += " distR=\"" + distRight.toEmu() + "\"";
		}

		String elementString = "<wp:wrapThrough" + attributes + ">";

		// Without a polygon the element is written with no children, as an open tag followed by a
		// close tag.
		if (polygon != null)
		{
			elementString += polygon.toString();
		}

		elementString += "</wp:wrapThrough>";

		return elementString;
	}
}
