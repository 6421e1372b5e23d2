/*
 * Holds the defaults for line objects and writes them as a:lnDef: shape properties, text body
 * properties, an optional list style and an optional shape style. bodyProperties and
 * shapeProperties are created in the constructor and copied unconditionally. The two optional
 * parts are copied only when set.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ShapeProperties;
import com.syterel.office.drawing.ShapeStyle;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;

public class LineDefault
{
	private TextBodyProperties bodyProperties;
	private TextListStyle listStyle;
	private ShapeProperties shapeProperties;
	private ShapeStyle style;

	public LineDefault()
	{
		bodyProperties = new TextBodyProperties();
		shapeProperties = new ShapeProperties();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public LineDefault copy()
	{
		LineDefault copy = new LineDefault();

		copy.bodyProperties = bodyProperties.copy();

		if (listStyle != null)
		{
			copy.listStyle = listStyle.copy();
		}

		copy.shapeProperties = shapeProperties.copy();

		if (style != null)
		{
			copy.style = style.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The shape properties markup is kept only when ShapeProperties.isEmpty rejects it, so an
		// empty one is not written. Body properties are always appended, then the list style and
		// style when present.
		String xml = shapeProperties.toString();

		if (!ShapeProperties.isEmpty(xml))
		{
			xml = "<a:lnDef>" + xml;
		}
		else
		{
			xml = "<a:lnDef>";
		}

		xml += bodyProperties.toString();

		if (listStyle != null)
		{
			xml += listStyle.toString();
		}

		if (style != null)
		{
			xml += style.toString();
		}

		xml += "</a:lnDef>";

		return xml;
	}
}
