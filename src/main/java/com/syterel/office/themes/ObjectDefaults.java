/*
 * Bundles optional shape, line and text defaults into an a:objectDefaults element. copy
 * deep-copies whichever of the three are set, and clone delegates to it.
 */
package com.syterel.office.themes;

public class ObjectDefaults
{
	private LineDefault lineDefault;
	private ShapeDefault shapeDefault;
	private TextDefault textDefault;

	public ObjectDefaults()
	{
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public ObjectDefaults copy()
	{
		ObjectDefaults copy = new ObjectDefaults();

		if (lineDefault != null)
		{
			copy.lineDefault = lineDefault.copy();
		}

		if (shapeDefault != null)
		{
			copy.shapeDefault = shapeDefault.copy();
		}

		if (textDefault != null)
		{
			copy.textDefault = textDefault.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:objectDefaults>";

		// Parts are written shape, line, text, which is not the field order, and each is skipped
		// when null. An empty instance gives <a:objectDefaults></a:objectDefaults>.
		if (shapeDefault != null)
		{
			xml += shapeDefault.toString();
		}

		if (lineDefault != null)
		{
			xml += lineDefault.toString();
		}

		if (textDefault != null)
		{
			xml += textDefault.toString();
		}

		xml += "</a:objectDefaults>";

		return xml;
	}
}
