/*
 * Top-and-bottom wrapping, written as a wp:wrapTopAndBottom element with top and bottom distances
 * and an optional effect extent. It has no wrapText setting. copyWrapType returns copy, so the
 * subtype survives when an Anchor is copied.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class WrapTopBottom extends WrapType
{
	private EffectExtent effectExtent;
	private Unit distBottom;
	private Unit distTop;
	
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

	public WrapTopBottom copy()
	{
		WrapTopBottom copy = new WrapTopBottom();

		if (distBottom != null)
		{
			copy.distBottom = distBottom.copy();
		}

		if (distTop != null)
		{
			copy.distTop = distTop.copy();
		}

		if (effectExtent != null)
		{
			copy.effectExtent = effectExtent.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// With neither distance set, no attributes are written and the element opens as a bare
		// "<wp:wrapTopAndBottom>".
		String attributes = "";

		if (distBottom != null)
		{
			attributes += " distB=\"" + distBottom.toEmu() + "\"";
		}

		if (distTop != null)
		{
			attributes += " distT=\"" + distTop.toEmu() + "\"";
		}

		String elementString = "<wp:wrapTopAndBottom" + attributes + ">";

		if (effectExtent != null)
		{
			elementString += effectExtent.toString();
		}

		elementString += "</wp:wrapTopAndBottom>";

		return elementString;
	}
}
