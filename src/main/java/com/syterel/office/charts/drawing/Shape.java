/*
 * Represents a shape with optional text in a chart drawing that can sit under an anchor or in a
 * group, and is written as cdr:sp. copy always copies the two property objects created at
 * construction and copies the text body and style only when present; strings and flags are
 * assigned directly.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

/**
 * Class that represents a shape element.
 *
 */
public class Shape implements IAnchorElement, IGroupElement
{
	private NonVisualShapeProperties nonVisualProperties = new NonVisualShapeProperties();
	private ShapeProperties shapeProperties = new ShapeProperties();
	private ShapeTextBody textBody;
	private ShapeStyle style;
	private boolean locksText;
	private boolean published;
	private String macro;
	private String textLink;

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

	public Shape copy()
	{
		Shape copy = new Shape();
		copy.shapeProperties = shapeProperties.copy();
		copy.nonVisualProperties = nonVisualProperties.copy();

		if (textBody != null)
		{
			copy.textBody = textBody.copy();
		}

		if (style != null)
		{
			copy.style = style.copy();
		}

		copy.locksText = locksText;
		copy.published = published;
		copy.macro = macro;
		copy.textLink = textLink;

		return copy;
	}

	public String toString()
	{
		// Attributes appear in the order macro, textlink, fLocksText, fPublished. String values go
		// through Util.escapeXml, and flags are written only as "1" when true.
		String attributes = "";
		String str = "<cdr:sp";

		if (macro != null)
		{
			attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
		}

		if (textLink != null)
		{
			attributes += " textlink=\"" + Util.escapeXml(textLink) + "\"";
		}

		if (locksText)
		{
			attributes += " fLocksText=\"1\"";
		}

		if (published)
		{
			attributes += " fPublished=\"1\"";
		}

		str += attributes + ">";

		boolean empty = false;

		String temp = nonVisualProperties.toString();

		empty = temp.equals("<cdr:nvSpPr></cdr:nvSpPr>") ? true : false;

		if (!empty)
		{
			str += temp;
		}

		temp = shapeProperties.toString();

		if (!ShapeProperties.isEmpty(temp))
		{
			str += temp;
		}

		// Style is written before the text body and after the non-visual and shape properties,
		// which are left out when they render empty.
		if (style != null)
		{
			str += style.toString();
		}

		if (textBody != null)
		{
			str += textBody.toString();
		}

		str += "</cdr:sp>";

		return str;
	}
}
