/*
 * Holds default text box settings and writes them as an a:txDef element, children in a fixed
 * order: shape properties, body properties, list style, then style. copy duplicates each part
 * through its own copy method, and clone returns that copy.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ShapeProperties;
import com.syterel.office.drawing.ShapeStyle;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;

/**
 * Default settings for new text boxes, written as a:txDef. Empty shape properties are left out; body
 * properties are always written.
 */
public class TextDefault
{
	/**
	 * These two start non-null and are used without checks; listStyle and style may stay null and
	 * are then skipped.
	 */
	private ShapeProperties shapeProperties = new ShapeProperties();
	private TextBodyProperties bodyProperties = new TextBodyProperties();
	private TextListStyle listStyle;
	private ShapeStyle style;

	public TextDefault()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextDefault copy()
	{
		TextDefault copy = new TextDefault();
		copy.shapeProperties = shapeProperties.copy();
		copy.bodyProperties = bodyProperties.copy();
		copy.listStyle = listStyle != null ? listStyle.copy() : null;
		copy.style = style != null ? style.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:txDef>";
		String shapeXml = shapeProperties.toString();

		// The rendered shape XML is tested with ShapeProperties.isEmpty, so an empty one adds
		// nothing.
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

		return s + "</a:txDef>";
	}
}
