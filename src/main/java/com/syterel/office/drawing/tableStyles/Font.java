/*
 * Describes a table-style font: bold and italic flags plus optional Latin, East Asian,
 * complex-script and supplemental fonts. copy() duplicates each font part through its own copy()
 * and carries the two flags over as they are. toString() renders everything as an a:font element
 * with optional b and i attributes.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.drawing.ComplexScriptFont;
import com.syterel.office.drawing.EastAsianFont;
import com.syterel.office.drawing.LatinFont;
import com.syterel.office.drawing.SupplementalFont;

public class Font 
{
	/**
	 * FALSE is the default, and with it the b attribute is left out of the output entirely.
	 */
	private ExtendedBoolean bold = ExtendedBoolean.FALSE;
	private ComplexScriptFont complexScriptFont;
	private EastAsianFont eastAsianFont;
	private ExtendedBoolean italic = ExtendedBoolean.FALSE;
	private SupplementalFont supplementalFont;
	private LatinFont latinFont;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Font copy()
	{		
		Font copy = new Font();

		if(complexScriptFont != null)
		{
			copy.complexScriptFont = complexScriptFont.copy();
		}
		
		if(eastAsianFont != null)
		{
			copy.eastAsianFont = eastAsianFont.copy();
		}
		
		if(supplementalFont != null)
		{
			copy.supplementalFont = supplementalFont.copy();
		}
		
		if(latinFont != null)
		{
			copy.latinFont = latinFont.copy();
		}
		
		// The flags are assigned directly, because toString() only compares them by identity
		// against the ExtendedBoolean constants.
		copy.bold = bold;
		copy.italic = italic;
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String boldAsString = "";
		String italicAsString = "";
		
		// FALSE emits nothing, TRUE emits b="1" and any other value emits b="0"; for example bold
		// TRUE with italic FALSE gives <a:font b="1">.
		if(bold != ExtendedBoolean.FALSE)
		{
			if(bold == ExtendedBoolean.TRUE)
			{
				boldAsString += " b=\"1\"";
			}
			else
			{
				boldAsString += " b=\"0\"";
			}
		}

		if(italic != ExtendedBoolean.FALSE)
		{
			if(italic == ExtendedBoolean.TRUE)
			{
				italicAsString += " i=\"1\"";
			}
			else
			{
				italicAsString += " i=\"0\"";
			}
		}

		String text = "<a:font" + boldAsString + italicAsString + ">";

		// Child fonts are written in the order Latin, East Asian, complex script, supplemental,
		// skipping any that are null.
		if(latinFont != null)
		{
			text += latinFont.toString();
		}
		
		if(eastAsianFont != null)
		{
			text += eastAsianFont.toString();
		}
		
		if(complexScriptFont != null)
		{
			text += complexScriptFont.toString();
		}
		
		if(supplementalFont != null)
		{
			text += supplementalFont.toString();
		}
		
		text += "</a:font>";
		
		return text;
	}
}
