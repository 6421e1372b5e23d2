/*
 * Pairs an optional colour scheme with an optional colour map and writes them inside
 * a:extraClrScheme, scheme first. copy deep-copies whichever parts are non-null, and clone
 * delegates to it.
 */
package com.syterel.office.themes;

public class ExtraColorScheme
{
	private ColorMap colorMap;
	private ColorScheme colorScheme;

	public ExtraColorScheme()
	{
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public ExtraColorScheme copy()
	{
		ExtraColorScheme copy = new ExtraColorScheme();

		if (colorMap != null)
		{
			copy.colorMap = colorMap.copy();
		}

		if (colorScheme != null)
		{
			copy.colorScheme = colorScheme.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:extraClrScheme>";

		if (colorScheme != null)
		{
			xml += colorScheme.toString();
		}

		if (colorMap != null)
		{
			xml += colorMap.toString();
		}

		xml += "</a:extraClrScheme>";

		return xml;
	}
}
