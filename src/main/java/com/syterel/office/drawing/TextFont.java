package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * Shared part of the a:latin, a:ea, a:cs and a:sym fonts: typeface, panose, pitchFamily and
 * charset. Text is XML-escaped and written only when set, and Integer.MIN_VALUE marks a number as
 * unset.
 */
abstract class TextFont
{
	private String typeface;
	private String panose;
	private int pitchFamily = Integer.MIN_VALUE;
	private int charset = Integer.MIN_VALUE;

	void copyTo(TextFont copy)
	{
		copy.typeface = typeface;
		copy.panose = panose;
		copy.pitchFamily = pitchFamily;
		copy.charset = charset;
	}

	String toXml(String elementName)
	{
		String s = "<" + elementName;

		if (typeface != null)
		{
			s += " typeface=\"" + Util.escapeXml(typeface) + "\"";
		}

		if (panose != null)
		{
			s += " panose=\"" + Util.escapeXml(panose) + "\"";
		}

		if (pitchFamily > Integer.MIN_VALUE)
		{
			s += " pitchFamily=\"" + pitchFamily + "\"";
		}

		if (charset > Integer.MIN_VALUE)
		{
			s += " charset=\"" + charset + "\"";
		}

		return s + "/>";
	}
}
