/*
 * Holds one font set and writes it as a:majorFont: optional Latin, East Asian and complex-script
 * fonts plus a list of supplemental fonts. copy deep-copies each set font and every supplemental
 * entry in order, and clone delegates to copy.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ComplexScriptFont;
import com.syterel.office.drawing.EastAsianFont;
import com.syterel.office.drawing.LatinFont;
import com.syterel.office.drawing.SupplementalFont;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MajorFont
{
	private ComplexScriptFont complexScriptFont;
	private EastAsianFont eastAsianFont;
	private LatinFont latinFont;
	private List<SupplementalFont> supplementalFonts;

	public MajorFont()
	{
		supplementalFonts = new ArrayList<SupplementalFont>();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public MajorFont copy()
	{
		MajorFont copy = new MajorFont();

		if (complexScriptFont != null)
		{
			copy.complexScriptFont = complexScriptFont.copy();
		}

		if (eastAsianFont != null)
		{
			copy.eastAsianFont = eastAsianFont.copy();
		}

		// Supplemental entries are copied one by one in list order, so the copy's list matches the
		// source position for position while sharing none of its elements.
		Iterator<SupplementalFont> oIterator = supplementalFonts.iterator();

		while (oIterator.hasNext())
		{
			copy.supplementalFonts.add(oIterator.next().copy());
		}

		if (latinFont != null)
		{
			copy.latinFont = latinFont.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Output order is Latin, East Asian, complex script, then every supplemental font in list
		// order. This is independent of the order in which copy handles the fields. With nothing
		// set the result is <a:majorFont></a:majorFont>.
		String xml = "<a:majorFont>";

		if (latinFont != null)
		{
			xml += latinFont.toString();
		}

		if (eastAsianFont != null)
		{
			xml += eastAsianFont.toString();
		}

		if (complexScriptFont != null)
		{
			xml += complexScriptFont.toString();
		}

		for (int i = 0; i < supplementalFonts.size(); i++)
		{
			xml += supplementalFonts.get(i).toString();
		}

		xml += "</a:majorFont>";

		return xml;
	}
}
