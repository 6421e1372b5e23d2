/*
 * Describes an inner shadow by blur radius, distance, direction and color, and writes it as an
 * a:innerShdw element. The two Unit lengths are converted to EMUs.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class InnerShadowEffect
{
	private ColorChoice colorChoice;
	private Unit blurRadius;
	private Unit distance;
	private int direction;

	public InnerShadowEffect()
	{
		// -1 marks the direction as unset. dir is written for 0 and above, and the int is emitted
		// unchanged.
		direction = -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public InnerShadowEffect copy()
	{
		InnerShadowEffect copy = new InnerShadowEffect();

		if (colorChoice != null)
		{
			copy.colorChoice = colorChoice.copy();
		}

		if(blurRadius != null)
		{
			copy.blurRadius = blurRadius.copy();
		}

		copy.direction = direction;

		if(distance != null)
		{
			copy.distance = distance.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// A null length is left out rather than written as zero.
		if(blurRadius != null)
		{
			attributes = attributes + " blurRad=\"" + blurRadius.toEmu() + "\"";
		}

		if(distance != null)
		{
			attributes = attributes + " dist=\"" + distance.toEmu() + "\"";
		}

		if (direction >= 0)
		{
			attributes = attributes + " dir=\"" + direction + "\"";
		}

		String str = "<a:innerShdw";

		str = str + attributes + ">";

		if (colorChoice != null)
		{
			str = str + colorChoice.toString();
		}

		str = str + "</a:innerShdw>";

		return str;
	}
}
