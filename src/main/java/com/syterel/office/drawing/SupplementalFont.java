package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * Font of a theme font collection for one script. Written as a:font. Text is XML-escaped and
 * written only when set.
 */
public class SupplementalFont
{
	private String script;
	private String typeface;

	public SupplementalFont()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SupplementalFont copy()
	{
		SupplementalFont copy = new SupplementalFont();
		copy.script = script;
		copy.typeface = typeface;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:font";

		if (script != null)
		{
			s += " script=\"" + Util.escapeXml(script) + "\"";
		}

		if (typeface != null)
		{
			s += " typeface=\"" + Util.escapeXml(typeface) + "\"";
		}

		return s + "/>";
	}
}
