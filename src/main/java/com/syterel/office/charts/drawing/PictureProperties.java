/*
 * Renders picture properties as a cdr:cNvPicPr element. copy copies the resize flag and
 * deep-copies the optional picture locking, and clone returns that copy.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.PictureLocking;

public final class PictureProperties
{
	private PictureLocking pictureLocking;
	private boolean preferRelativeResize;

	PictureProperties()
	{

	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final PictureProperties copy()
	{
		PictureProperties cNvPicPr = new PictureProperties();
		cNvPicPr.preferRelativeResize = preferRelativeResize;

		if (pictureLocking != null)
		{
			cNvPicPr.pictureLocking = pictureLocking.copy();
		}

		return cNvPicPr;
	}

	@Override
	public final String toString()
	{
		String s = "";

		// The attribute appears only as "1" when the flag is true. False writes no attribute at
		// all, so the element and its empty form stay the same.
		if (preferRelativeResize)
		{
			s += " preferRelativeResize=\"1\"";
		}

		s = "<cdr:cNvPicPr" + s + ">";

		if (pictureLocking != null)
		{
			s += pictureLocking.toString();
		}

		s += "</cdr:cNvPicPr>";

		return s;
	}
}
