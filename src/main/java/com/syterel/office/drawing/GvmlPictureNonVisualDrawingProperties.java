/*
 * Holds optional picture locking settings and writes them inside an a:cNvPicPr element. The
 * package-private constructor limits creation to the package, and the protected copy limits
 * copying to the package and subclasses.
 */
package com.syterel.office.drawing;

public class GvmlPictureNonVisualDrawingProperties
{
	private PictureLocking pictureLocks;
	
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	GvmlPictureNonVisualDrawingProperties()
	{

	}

	protected GvmlPictureNonVisualDrawingProperties copy()
	{
		GvmlPictureNonVisualDrawingProperties copy = new GvmlPictureNonVisualDrawingProperties();

		if (pictureLocks != null)
		{
			copy.pictureLocks = pictureLocks.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<a:" + "cNvPicPr>";

		if (pictureLocks != null)
		{
			str = str + pictureLocks.toString();
		}

		str = str + "</a:" + "cNvPicPr>";

		return str;
	}
}
