/*
 * Stores a width and height as Unit values and writes them as an empty a:ext element, with cx and
 * cy converted to EMUs through toEmu. A null dimension omits its attribute, and copy duplicates
 * each non-null Unit.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class Extents
{
	private Unit height;
	private Unit width;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Extents copy()
	{
		Extents copy = new Extents();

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

		if(width != null)
		{
			attributes = attributes + " cx=\"" + width.toEmu() + "\"";
		}

		if(height != null)
		{
			attributes = attributes + " cy=\"" + height.toEmu() + "\"";
		}

		String str = "<a:ext";

		str = str + attributes + "/>";

		return str;
	}
}
