/*
 * Holds default shape settings and writes them as an a:spDef element whose children come in a
 * fixed order: shape properties, body properties, list style, then style. copy rebuilds each part
 * through its own copy method, and clone returns that copy.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ShapeProperties;
import com.syterel.office.drawing.ShapeStyle;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;

/**
 * Default settings for new shapes, written as a:spDef. Empty shape properties are left out; body
 * properties are always written.
 */
public class ShapeDefault
{
	/**
	 * Both property objects start non-null, so copy and toString use them without checks;
	 * listStyle and style may stay null.
	 */
	private ShapeProperties shapeProperties = new ShapeProperties();
	private TextBodyProperties bodyProperties = new TextBodyProperties();
	private TextListStyle listStyle;
	private ShapeStyle style;

	public ShapeDefault()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeDefault copy()
	{
		ShapeDefault copy = new ShapeDefault();
		copy.shapeProperties = shapeProperties.copy();
		copy.bodyProperties = bodyProperties.copy();
		copy.listStyle = listStyle != null ? listStyle.copy() : null;
		copy.style = style != null ? style.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:spDef>";
		String shapeXml = shapeProperties.toString();

		// The shape properties are rendered first and then tested, so an empty one is dropped
		// instead of written.
		if (!ShapeProperties.isEmpty(shapeXml))
		{
			s += shapeXml;
		}

		s += bodyProperties.toString();

		if (listStyle != null)
		{
			s += listStyle.toString();
		}

		if (style != null)
		{
			s += style.toString();
		}

		return s + "</a:spDef>";
	}
}
