/*
 * Combines an optional major font set, an optional minor font set and a name into an a:fontScheme
 * element, major before minor. copy deep-copies the font sets and keeps the same name string, and
 * clone delegates to copy. A null name drops the attribute; otherwise the name is escaped with
 * Util.escapeXml.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;

public class FontScheme
{
	private MajorFont majorFont;
	private MinorFont minorFont;
	private String name;

	public FontScheme()
	{
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public FontScheme copy()
	{
		FontScheme copy = new FontScheme();

		if (majorFont != null)
		{
			copy.majorFont = majorFont.copy();
		}

		if (minorFont != null)
		{
			copy.minorFont = minorFont.copy();
		}

		copy.name = name;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:fontScheme" + (name != null ? " name=\"" + Util.escapeXml(name) + "\"" : "") + ">";

		if (majorFont != null)
		{
			xml += majorFont.toString();
		}

		if (minorFont != null)
		{
			xml += minorFont.toString();
		}

		xml += "</a:fontScheme>";

		return xml;
	}
}
