/*
 * Models a table graphic object as properties, an optional column grid and ordered rows, written
 * as a:tbl. copy deep-copies all three and backs both clone and copyGraphicObject. Callers going
 * through the GraphicObject base therefore get the same deep copy.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.GraphicObject;

import java.util.ArrayList;
import java.util.List;

public class Table extends GraphicObject
{
	private TableGrid grid;
	private TableProperties properties;
	private List<Row> rows;

	public Table()
	{
		rows = new ArrayList<Row>();
		properties = new TableProperties();
	}

	@Override
	public GraphicObject copyGraphicObject()
	{
		return copy();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public Table copy()
	{
		Table copy = new Table();

		for (int i = 0; i < rows.size(); i++)
		{
			copy.rows.add(rows.get(i).copy());
		}

		if (grid != null)
		{
			copy.grid = grid.copy();
		}

		copy.properties = properties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:tbl>";

		// properties is non-null here because both the constructor and copy assign it. isEmpty
		// drops the bare <a:tblPr></a:tblPr>, so a table with no properties set leaves that
		// element out.
		String propertiesXml = properties.toString();

		if (!TableProperties.isEmpty(propertiesXml))
		{
			xml += propertiesXml;
		}

		if (grid != null)
		{
			xml += grid.toString();
		}

		for (int i = 0; i < rows.size(); i++)
		{
			if (rows.get(i) != null)
			{
				xml += rows.get(i).toString();
			}
		}

		xml += "</a:tbl>";

		return xml;
	}
}
