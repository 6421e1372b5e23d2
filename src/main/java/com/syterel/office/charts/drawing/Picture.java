/*
 * Represents a picture in a chart drawing that can sit under an anchor or in a group. It is built
 * from non-visual properties, a blip fill, shape properties and an optional style, and is written
 * as cdr:pic. copy duplicates each part, and clone and the two interface copy methods all return
 * that copy.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.IPicture;
import com.syterel.office.Util;

/**
 * Class that represents a picture.
 *
 */
public class Picture implements IPicture, IAnchorElement, IGroupElement
{
	private NonVisualPictureProperties nonVisualProperties = new NonVisualPictureProperties();
	private ShapeProperties shapeProperties = new ShapeProperties();
	private BlipFillProperties blipFill = new BlipFillProperties();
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

	public Picture copy()
	{
		Picture copy = new Picture();

		if (blipFill != null)
		{
			copy.blipFill = blipFill.copy();
		}

		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.shapeProperties = shapeProperties.copy();

		if (style != null)
		{
			copy.style = style.copy();
		}

		copy.macro = macro;
		copy.published = published;

		return copy;
	}

	public String toString()
	{
		// Macro and fPublished attributes are added to the opening tag only when set.
		String attributes = "";
		String str = "<cdr:pic";

		boolean empty = false;

		if (macro != null)
		{
			attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
		}

		if (published)
		{
			attributes += " fPublished=\"1\"";
		}

		str += attributes + ">";

		// The written order is nvPicPr, blipFill, spPr, then style. The first three are left out
		// when they render as empty element pairs; for example, a blip fill with no content writes
		// nothing.
		String temp = nonVisualProperties.toString();

		empty = temp.equals("<cdr:nvPicPr></cdr:nvPicPr>") ? true : false;

		if (!empty)
		{
			str += temp;
		}

		temp = blipFill.toString();

		empty = temp.equals("<cdr:blipFill></cdr:blipFill>") ? true : false;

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

		str += "</cdr:pic>";

		return str;
	}
}
