package com.syterel.office.charts.drawing;

import com.syterel.office.Unit;

/**
 * Class that represents size of chart drawing shape.
 *
 */
public class ShapeExtent
{
	private Unit width;
	private Unit height;
	
	/**
	 * Initializes a new instance of the ShapeExtent class.
	 */
	public ShapeExtent()
	{
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeExtent copy()
	{
		ShapeExtent copy = new ShapeExtent();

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

	/**
	 * Sizes are written in EMU through toEmu(). A null width or height drops that attribute, and
	 * with both null the result is <cdr:ext/>.
	 */
	public String toString()
	{
		String str = "";

		if (width != null)
		{
			str = " cx=\"" + width.toEmu() + "\"";
		}

		if (height != null)
		{
			str += " cy=\"" + height.toEmu() + "\"";
		}

		return "<cdr:ext" + str + "/>";
	}
}
