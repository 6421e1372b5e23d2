/*
 * Holds an id, name, description and hidden flag and writes them as a self-closing a:cNvPr
 * element. Each string is passed through Util.escapeXml, and hidden="1" is written only when the
 * flag is set. copy() shares the string references, which is enough because Java strings are
 * immutable.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class NonVisualDrawingProperties
{
	private String id;
	private String name;
	private String description;
	private boolean hidden;

	NonVisualDrawingProperties()
	{

	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public NonVisualDrawingProperties copy()
	{
		NonVisualDrawingProperties copy = new NonVisualDrawingProperties();

		copy.description = description;
		copy.id = id;
		copy.hidden = hidden;
		copy.name = name;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (id != null)
		{
			builder += " id=\"" + Util.escapeXml(id) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (name != null)
		{
			builder += " name=\"" + Util.escapeXml(name) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (description != null)
		{
			builder += " descr=\"" + Util.escapeXml(description) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (hidden)
		{
			builder += " hidden=\"1\""; //$NON-NLS-1$
		}

		builder = "<a:cNvPr" + builder + "/>"; //$NON-NLS-1$

		return builder;
	}

	/**
	 * Matches exactly the text toString() produces when all three strings are null and hidden is
	 * false, so callers can tell when the element carries nothing.
	 */
	static boolean isEmpty(String xml)
	{
		return (xml.equals("<a:cNvPr/>"));
	} //$NON-NLS-1$
}
