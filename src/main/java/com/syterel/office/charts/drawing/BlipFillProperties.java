/*
 * Holds the settings of a picture fill and writes them as a cdr:blipFill XML element. copy builds
 * a deep copy, and clone returns that same copy. toString writes dpi and rotWithShape as
 * attributes, then the blip, source rectangle, stretch and tile children in that order.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.Blip;
import com.syterel.office.drawing.SourceRectangle;
import com.syterel.office.drawing.Stretch;
import com.syterel.office.drawing.Tile;

public final class BlipFillProperties
{
	/**
	 * -1 means dpi is unset. toString writes the attribute only for values of zero or more, so 0
	 * gives dpi="0" and -1 gives nothing.
	 */
	private int dpi = -1;
	private boolean rotWithShape;
	private Blip blip = new Blip();
	private SourceRectangle sourceRectangle;
	private Stretch stretch;
	private Tile tile;

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final BlipFillProperties copy()
	{
		BlipFillProperties blipFill = new BlipFillProperties();

		if (blip != null)
		{
			blipFill.blip = blip.copy();
		}

		blipFill.dpi = dpi;
		blipFill.rotWithShape = rotWithShape;

		if (sourceRectangle != null)
		{
			blipFill.sourceRectangle = sourceRectangle.copy();
		}

		if (stretch != null)
		{
			blipFill.stretch = stretch.copy();
		}

		if (tile != null)
		{
			blipFill.tile = tile.copy();
		}

		return blipFill;
	}

	@Override
	public final String toString()
	{
		String s = "";

		if (dpi >= 0)
		{
			s += " dpi=\"" + dpi + "\"";
		}

		if (rotWithShape)
		{
			s += " rotWithShape=\"true\"";
		}

		s = "<cdr:blipFill" + s + ">";

		// blip starts as a new Blip, so it is called here without a null check. Its XML is left
		// out whenever Blip.isEmpty reports it empty.
		String blipXML = blip.toString();
		if (!Blip.isEmpty(blipXML))
		{
			s += blipXML;
		}

		if (sourceRectangle != null)
		{
			s += sourceRectangle.toString();
		}

		if (stretch != null)
		{
			s += stretch.toString();
		}

		if (tile != null)
		{
			s += tile.toString();
		}

		s += "</cdr:blipFill>";

		return s;
	}
}
