package com.syterel.office.drawing;

public class PictureBullet extends TextBullet
{
	private Blip blip = new Blip();

	public PictureBullet()
	{

	}

	/**
	 * Lets a caller holding a TextBullet get a PictureBullet copy back.
	 */
	@Override
	public TextBullet copyBullet()
	{
		return copy();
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

	public PictureBullet copy()
	{
		PictureBullet copy = new PictureBullet();

		if (blip != null)
		{
			copy.blip = blip.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Wraps a single blip. If the blip renders as empty, an empty a:buBlip pair is still
		// written.
		String builder = "<a:buBlip>"; //$NON-NLS-1$

		String blipString = blip.toString();

		if (!Blip.isEmpty(blipString))
		{
			builder += blipString;
		}

		builder += "</a:buBlip>"; //$NON-NLS-1$

		return builder;
	}
}
