/*
 * Holds a drawing object's id, name, description and hidden flag and writes them as attributes of
 * a self-closing cdr:cNvPr element. The constructor is package-private, so instances are created
 * only within this package.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

/**
 * Class that represents the non-visual drawing properties of an object.
 *
 */
public class NonVisualProperties
{
	private String id;
	private String name;
	private String description;
	private boolean hidden;

	/**
	 * Initializes a new instance of the NonVisualProperties class.
	 */
	NonVisualProperties()
	{
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public NonVisualProperties copy()
	{
		NonVisualProperties copy = new NonVisualProperties();
		copy.description = description;
		copy.id = id;
		copy.hidden = hidden;
		copy.name = name;

		return copy;
	}

	/**
	 * Matches the exact output of an instance with no id, name, description or hidden flag, which
	 * callers use to leave the element out.
	 */
	static boolean isEmpty(String value) 
	{

		boolean empty = false;

		if (value.equals("<cdr:cNvPr/>")) 
		{
			empty = true;
		}

		return empty;
	}

	public String toString()
	{
		String attributes = "";

		if (id != null)
		{
			// String values are passed through Util.escapeXml; hidden is written only when true,
			// as "1".
			attributes += " id=\"" + Util.escapeXml(id) + "\"";
		}

		if (name != null)
		{
			attributes += " name=\"" + Util.escapeXml(name) + "\"";
		}

		if (description != null)
		{
			attributes += " descr=\"" + Util.escapeXml(description) + "\"";
		}

		if (hidden)
		{
			attributes += " hidden=\"1\"";
		}

		String str = "<cdr:cNvPr" + attributes + "/>";

		return str;
	}
}
