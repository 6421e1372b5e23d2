/*
 * Holds a width and height and writes them as a wp:extent element, with cx and cy in EMUs. copy
 * duplicates whichever dimension is set, and a null dimension is left out of the XML, so an empty
 * size gives a bare "<wp:extent/>".
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class DrawingObjectSize
{
	private Unit width;
	private Unit height;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DrawingObjectSize copy()
	{
		DrawingObjectSize copy = new DrawingObjectSize();

		if (height != null)
		{
			copy.height = height.copy();
		}

		if (width != null)
		{
			copy.width = width.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (width != null)
		{
			attributes += " cx=\"" + width.toEmu() + "\"";
		}

		if (height != null)
		{
			attributes += " cy=\"" + height.toEmu() + "\"";
		}

		String elementString = "<wp:extent" + attributes + "/>";
		return elementString;
	}
}
