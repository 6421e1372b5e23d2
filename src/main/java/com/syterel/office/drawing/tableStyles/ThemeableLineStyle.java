package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

/**
 * Shared part of the table style borders: a line given directly (a:ln) or as a reference to a
 * theme line (a:lnRef). When both are set, the line wins, as the schema allows only one.
 */
abstract class ThemeableLineStyle
{
	private Outline line;
	private LineReference lineReference;

	void copyTo(ThemeableLineStyle copy)
	{
		copy.line = line != null ? line.copy() : null;
		copy.lineReference = lineReference != null ? lineReference.copy() : null;
	}

	String toXml(String elementName)
	{
		String s = "<" + elementName + ">";

		if (line != null)
		{
			s += line.toString();
		}
		else if (lineReference != null)
		{
			s += lineReference.toString();
		}

		return s + "</" + elementName + ">";
	}
}
