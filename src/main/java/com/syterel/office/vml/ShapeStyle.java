package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CSS-like value of a VML style attribute, such as "position:absolute;width:100pt". It is not
 * an element: toString gives the attribute value only, and an empty string means the owner leaves
 * the attribute out.
 */
public class ShapeStyle
{
	/**
	 * Declarations in the order they are written, property name to value.
	 */
	private Map<String, String>	properties	= new LinkedHashMap<String, String>();

	public ShapeStyle()
	{

	}

	public ShapeStyle copy()
	{
		ShapeStyle copy = new ShapeStyle();

		copy.properties.putAll(properties);

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "";

		for (Map.Entry<String, String> property : properties.entrySet())
		{
			if (result.length() > 0)
			{
				result += ";";
			}

			result += Util.escapeXml(property.getKey()) + ":" + Util.escapeXml(property.getValue());
		}

		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
