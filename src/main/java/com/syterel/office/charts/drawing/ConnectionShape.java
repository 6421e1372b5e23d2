/*
 * Represents a connector shape in a chart drawing that can sit under an anchor or inside a group,
 * and writes it as cdr:cxnSp. copy always copies the two property objects created at construction,
 * and copies style only when it is set.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

/**
 * Class that represents a connection shape.
 *
 */
public class ConnectionShape implements IAnchorElement, IGroupElement
{
	private NonVisualConnectorProperties nonVisualProperties = new NonVisualConnectorProperties();
	private ShapeProperties shapeProperties = new ShapeProperties();
	private ShapeStyle style;
	private boolean published;
	private String macro;

	@Override
	public IGroupElement copyGroupElement()
	{
		return copy();
	}

	@Override
	public IAnchorElement copyAnchorElement()
	{
		return copy();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ConnectionShape copy()
	{
		ConnectionShape copy = new ConnectionShape();
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.shapeProperties = shapeProperties.copy();

		if (style != null)
		{
			copy.style = style.copy();
		}

		copy.published = published;
		copy.macro = macro;

		return copy;
	}

	public String toString()
	{
		// Optional attributes are written only when set: macro is passed through Util.escapeXml,
		// and fPublished is written only as "1".
		String attributes = "";
		String str = "<cdr:cxnSp";

		if (macro != null)
		{
			attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
		}

		if (published)
		{
			attributes += " fPublished=\"1\"";
		}

		str += attributes + ">";

		boolean empty = false;

		String temp = nonVisualProperties.toString();

		// A child part whose rendering is just an empty element pair is dropped, so a connector
		// with default properties writes neither nvCxnSpPr nor spPr.
		empty = temp.equals("<cdr:nvCxnSpPr></cdr:nvCxnSpPr>") ? true : false;

		if (!empty)
		{
			str += temp;
		}

		temp = shapeProperties.toString();

		if (!ShapeProperties.isEmpty(temp))
		{
			str += temp;
		}

		if (style != null)
		{
			str += style.toString();
		}

		str += "</cdr:cxnSp>";

		return str;
	}
}
