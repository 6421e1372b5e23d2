package com.syterel.office.drawing.tables;

import java.util.ArrayList;
import java.util.List;

/**
 * The column grid of a table, written as a:tblGrid with one a:gridCol per column.
 */
public class TableGrid
{
	private List<TableGridColumn> columns = new ArrayList<TableGridColumn>();

	public TableGrid()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableGrid copy()
	{
		TableGrid copy = new TableGrid();

		for (TableGridColumn column : columns)
		{
			copy.columns.add(column.copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:tblGrid>";

		for (int i = 0; i < columns.size(); i++)
		{
			s += columns.get(i).toString();
		}

		return s + "</a:tblGrid>";
	}
}
