/*
 * Models one table cell and writes it as an a:tc element. Span and merge attributes appear only
 * when set, followed by the optional text body and then the cell properties. copy builds a deep
 * copy field by field, and clone delegates to it.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.ShapeTextBody;

public class Cell
{
	private boolean hMerge;
	private boolean vMerge;

	private int gridSpan;
	private int rowSpan;

	private ShapeTextBody textBody;
	private CellProperties properties;

	public Cell()
	{
		properties = new CellProperties();

		// Integer.MIN_VALUE marks a span as unset, and toString writes the attribute only when the
		// value is greater. For example, gridSpan 2 with hMerge true gives <a:tc gridSpan="2"
		// hMerge="1">.
		gridSpan = Integer.MIN_VALUE;
		rowSpan = Integer.MIN_VALUE;
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public Cell copy()
	{
		Cell copy = new Cell();

		if (textBody != null)
		{
			copy.textBody = textBody.copy();
		}

		copy.properties = this.properties.copy();

		copy.gridSpan = gridSpan;
		copy.hMerge = hMerge;
		copy.rowSpan = rowSpan;
		copy.vMerge = vMerge;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if (rowSpan > Integer.MIN_VALUE)
		{
			xml += " rowSpan=\"" + rowSpan + "\"";
		}

		if (gridSpan > Integer.MIN_VALUE)
		{
			xml += " gridSpan=\"" + gridSpan + "\"";
		}

		if (hMerge)
		{
			xml += " hMerge=\"1\"";
		}

		if (vMerge)
		{
			xml += " vMerge=\"1\"";
		}

		xml = "<a:tc" + xml + ">";

		if (textBody != null)
		{
			xml += textBody.toString();
		}

		xml += properties.toString();

		xml += "</a:tc>";

		return xml;
	}
}
