/*
 * Describes a preset shadow as a Color subtype and writes it as an a:prstShdw element. The prst,
 * dist and dir attributes appear when set, and the inherited color field is the child. copyColor()
 * and clone() both return copy(), which rebuilds the inherited color and the distance through
 * their copy() and assigns preset and direction.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class PresetShadow extends Color
{
	private PresetShadowValue preset = PresetShadowValue.NONE;
	/**
	 * -1 means no direction; zero or more is written as the dir attribute.
	 */
	private int direction = -1;
	private Unit distance;

	public PresetShadow()
	{
	}

	@Override
	public Color copyColor()
	{
		return copy();
	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PresetShadow copy()
	{
		PresetShadow copy = new PresetShadow();

		if (color != null)
		{
			copy.color = color.copy();
		}

		copy.direction = direction;

		if (distance != null)
		{
			copy.distance = distance.copy();
		}

		copy.preset = preset;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (preset != PresetShadowValue.NONE)
		{
			builder += " prst=\"" + DrawingEnumUtil.presetShadowToString(preset) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (distance != null)
		{
			builder += " dist=\"" + distance.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (direction >= 0)
		{
			builder += " dir=\"" + direction + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		builder = "<a:prstShdw" + builder + ">"; //$NON-NLS-1$

		if (color != null)
		{
			builder += color.toString();
		}

		builder += "</a:prstShdw>"; //$NON-NLS-1$

		return builder;
	}
}
