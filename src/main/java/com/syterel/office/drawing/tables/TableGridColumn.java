/*
 * Holds one grid column width and writes it as a self-closing a:gridCol with the width in EMU.
 * copy deep-copies the width.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Unit;

public class TableGridColumn
{
	private Unit width;

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public TableGridColumn copy()
	{
		TableGridColumn copy = new TableGridColumn();

		if (width != null)
		{
			copy.width = width.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// toString requires width to be set, since toEmu is called on it directly.
		String xml = "<a:gridCol w=\"" + width.toEmu() + "\"/>";

		return xml;
	}
}
