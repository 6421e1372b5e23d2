/*
 * Holds a picture fill and writes it as an a:blipFill element. The dpi and rotWithShape attributes
 * come first, then the blip, source rectangle, stretch and tile children when present. copy()
 * copies each non-null child and assigns dpi and the flag.
 */
package com.syterel.office.drawing;

public class PictureFill implements IFill
{
	private Blip blip = new Blip();
	/**
	 * -1 leaves dpi unset; values of zero or more are written as the dpi attribute, e.g. dpi="0".
	 */
	private int dpi = -1;
	private boolean rotateWithShape;
	private SourceRectangle sourceRect;
	private Stretch stretch;
	private Tile tile;

	public PictureFill()
	{

	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PictureFill copy()
	{
		PictureFill copy = new PictureFill();

		if (blip != null)
		{
			copy.blip = blip.copy();
		}

		copy.dpi = dpi;
		copy.rotateWithShape = rotateWithShape;

		if (sourceRect != null)
		{
			copy.sourceRect = sourceRect.copy();
		}

		if (stretch != null)
		{
			copy.stretch = stretch.copy();
		}

		if (tile != null)
		{
			copy.tile = tile.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (dpi >= 0)
		{
			builder += " dpi=\"" + dpi + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (rotateWithShape)
		{
			builder += " rotWithShape=\"1\""; //$NON-NLS-1$
		}

		builder = "<a:blipFill" + builder + ">"; //$NON-NLS-1$ //$NON-NLS-2$

		// The blip's text is filtered through Blip.isEmpty, not a null test. A blip whose text
		// that method treats as empty therefore adds nothing.
		String blipString = blip.toString();

		if (!Blip.isEmpty(blipString))
		{
			builder += blipString;
		}

		if (sourceRect != null)
		{
			builder += sourceRect.toString();
		}

		if (stretch != null)
		{
			builder += stretch.toString();
		}

		if (tile != null)
		{
			builder += tile.toString();
		}

		builder += "</a:blipFill>"; //$NON-NLS-1$

		return builder;
	}
}
