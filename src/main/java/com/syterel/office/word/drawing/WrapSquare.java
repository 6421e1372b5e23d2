/*
 * Square text wrapping, written as a wp:wrapSquare element with the wrapText setting, distances
 * from text and an optional effect extent. copyWrapType and clone both return copy, so an Anchor
 * that copies its wrapType keeps this subtype.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class WrapSquare extends WrapType
{
	private EffectExtent effectExtent;
	private Unit distBottom;
	private Unit distLeft;
	private Unit distRight;
	private Unit distTop;
	/**
	 * Defaults to BOTH_SIDES, so a wrapText attribute is always written even if it was never set.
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

	public WrapSquare copy()
	{
		WrapSquare copy = new WrapSquare();

		if (distBottom != null)
		{
			copy.distBottom = distBottom.copy();
		}

		if (distLeft != null)
		{
			copy.distLeft = distLeft.copy();
		}

		if (distRight != null)
		{
			copy.distRight = distRight.copy();
		}

		if (distTop != null)
		{
			copy.distTop = distTop.copy();
		}

		if (effectExtent != null)
		{
			copy.effectExtent = effectExtent.copy();
		}

		copy.wrapText = wrapText;

		return copy;
	}

	@Override
	public String toString()
	{
		// wrapText comes first, then each distance that is set, in B, L, R, T order as EMU values.
		String attributes = " wrapText=\"" + WordEnumUtil.xmlValueOfWrapText(wrapText) + "\"";

		if (distBottom != null)
		{
			attributes += " distB=\"" + distBottom.toEmu() + "\"";
		}

		if (distLeft != null)
		{
			attributes += " distL=\"" + distLeft.toEmu() + "\"";
		}

		if (distRight != null)
		{
			attributes += " distR=\"" + distRight.toEmu() + "\"";
		}

		if (distTop != null)
		{
			attributes += " distT=\"" + distTop.toEmu() + "\"";
		}

		// The element always has an explicit closing tag, and it holds the effect extent only when
		// that is present.
		String elementString = "<wp:wrapSquare" + attributes + ">";

		if (effectExtent != null)
		{
			elementString += effectExtent.toString();
		}

		elementString += "</wp:wrapSquare>";

		return elementString;
	}
}
