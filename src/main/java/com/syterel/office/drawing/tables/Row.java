/*
 * Models a table row as an optional height and an ordered list of cells, written as an a:tr
 * element with one a:tc per non-null cell. copy deep-copies each cell and the height, and clone
 * delegates to copy.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class Row
{
	private Unit height;

	private List<Cell> cells;

	public Row()
	{
		cells = new ArrayList<Cell>();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public Row copy()
	{
		Row copy = new Row();

		for (int i = 0; i < cells.size(); i++)
		{
			copy.cells.add(cells.get(i).copy());
		}

		if (height != null)
		{
			copy.height = height.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:tr";

		if (height != null)
		{
			// The height is written in EMU through Unit.toEmu; with no height the h attribute is
			// left out.
			xml += " h=\"" + height.toEmu() + "\"";
		}

		xml += ">";

		for (int i = 0; i < cells.size(); i++)
		{
			if (cells.get(i) != null)
			{
				xml += cells.get(i).toString();
			}
		}

		xml += "</a:tr>";

		return xml;
	}
}
