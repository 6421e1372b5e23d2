/*
 * Describes a glow by an optional radius and color and writes it as an a:glow element. The radius
 * becomes rad in EMUs through toEmu, and the color is written as a child.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class GlowEffect
{
	private ColorChoice colorChoice;
	private Unit radius;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlowEffect copy()
	{
		GlowEffect copy = new GlowEffect();

		if (colorChoice != null)
		{
			copy.colorChoice = colorChoice.copy();
		}

		if (radius != null)
		{
			copy.radius = radius.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// A null radius leaves rad out entirely rather than writing zero.
		if (radius != null)
		{
			attributes = attributes + " rad=\"" + radius.toEmu() + "\"";
		}

		String str = "<a:glow";

		str = str + attributes + ">";

		if (colorChoice != null)
		{
			str = str + colorChoice.toString();
		}

		str = str + "</a:glow>";

		return str;
	}
}
