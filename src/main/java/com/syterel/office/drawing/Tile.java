/*
 * Holds the offset, scale, flip and alignment of a tiled picture fill. Each set value is written
 * as an attribute of a self-closing a:tile element, in the order tx, ty, sx, sy, flip, algn.
 * Offsets are Unit values converted to EMUs and scales are plain ints. copy duplicates the two
 * offsets through Unit.copy.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Tiles a picture fill. Written as a:tile. Integer.MIN_VALUE marks a number as unset. Units are
 * written in EMUs. NONE leaves an attribute out.
 */
public class Tile
{
	private Unit offsetX;
	private Unit offsetY;
	private int scaleX = Integer.MIN_VALUE;
	private int scaleY = Integer.MIN_VALUE;
	private TileFlipMode flip = TileFlipMode.NONE;
	private RectangleAlignment alignment = RectangleAlignment.NONE;

	public Tile()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Tile copy()
	{
		Tile copy = new Tile();
		copy.offsetX = offsetX != null ? offsetX.copy() : null;
		copy.offsetY = offsetY != null ? offsetY.copy() : null;
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;
		copy.flip = flip;
		copy.alignment = alignment;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:tile";

		if (offsetX != null)
		{
			s += " tx=\"" + offsetX.toEmu() + "\"";
		}

		if (offsetY != null)
		{
			s += " ty=\"" + offsetY.toEmu() + "\"";
		}

		// Scales are written as raw integers without conversion, and only when above
		// Integer.MIN_VALUE, so a scale of 0 is still written as sx="0".
		if (scaleX > Integer.MIN_VALUE)
		{
			s += " sx=\"" + scaleX + "\"";
		}

		if (scaleY > Integer.MIN_VALUE)
		{
			s += " sy=\"" + scaleY + "\"";
		}

		if (flip != TileFlipMode.NONE)
		{
			s += " flip=\"" + DrawingEnumUtil.tileFlipModeToString(flip) + "\"";
		}

		if (alignment != RectangleAlignment.NONE)
		{
			s += " algn=\"" + DrawingEnumUtil.rectangleAlignmentToString(alignment) + "\"";
		}

		return s + "/>";
	}
}
