/*
 * Carries a drawing object's id, name, description and hidden flag and writes them as a wp:docPr
 * element. Each text value is escaped through Util.escapeXml. The constructor is package-private,
 * so only this package creates instances.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Util;

public final class DrawingProperties
{
	private String description;
	private String objectId;
	private String objectName;
	private boolean hidden;
	
	@Override
	protected final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	DrawingProperties()
	{
		
	}

	protected final DrawingProperties copy()
	{
		DrawingProperties copy = new DrawingProperties();

		copy.description = description;
		copy.objectId = objectId;
		copy.hidden = hidden;
		copy.objectName = objectName;

		return copy;
	}

	@Override
	public final String toString()
	{
		String attributes = "";

		String elementString;

		if (objectId != null)
		{
			attributes += " id=\"" + Util.escapeXml(objectId) + "\"";
		}

		if (objectName != null)
		{
			attributes += " name=\"" + Util.escapeXml(objectName) + "\"";
		}

		if (description != null)
		{
			attributes += " descr=\"" + Util.escapeXml(description) + "\"";
		}

		// Unlike the 0/1 flags in Anchor, this one is written as "true".
		if (hidden)
		{
			attributes += " hidden=\"true\"";
		}

		elementString = "<wp:docPr" + attributes + "/>";

		return elementString;
	}

	/**
	 * Matches only the output produced when every string is null and hidden is false. This lets
	 * Anchor and Inline skip an empty docPr.
	 */
	static boolean isEmpty(String value)
	{
		return value.equals("<wp:docPr/>");
	}
}
