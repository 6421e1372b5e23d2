/*
 * Holds outer-shadow settings and writes them as an a:outerShdw element: one attribute for each
 * set value, then the optional color as its child. Unset is marked by null Units, a NONE
 * alignment, false for the flag, -1 for direction and the scales, and Integer.MIN_VALUE for the
 * skews. copy() duplicates the color and both Units through their copy() and assigns the rest.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class OuterShadowEffect
{
	private ColorChoice color;
	private Unit blurRadius;
	private Unit distance;
	private RectangleAlignment alignment = RectangleAlignment.NONE;
	private int direction = -1;
	/**
	 * Integer.MIN_VALUE rather than -1 marks skews as unset, so a negative skew such as -5 is
	 * still written as kx="-5".
	 */
	private int skewX = Integer.MIN_VALUE;
	private int skewY = Integer.MIN_VALUE;
	/**
	 * Scales use -1 as unset and are written only when zero or more, so a scale of -5 is left out
	 * of the output.
	 */
	private int scaleX = -1;
	private int scaleY = -1;
	private boolean rotateWithShape;

	public OuterShadowEffect()
	{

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

	public OuterShadowEffect copy()
	{
		OuterShadowEffect copy = new OuterShadowEffect();

		if (color != null)
		{
			copy.color = color.copy();
		}

		copy.alignment = alignment;

		if (blurRadius != null)
		{
			copy.blurRadius = blurRadius.copy();
		}

		copy.direction = direction;

		if (distance != null)
		{
			copy.distance = distance.copy();
		}

		copy.skewX = skewX;
		copy.skewY = skewY;
		copy.rotateWithShape = rotateWithShape;
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (blurRadius != null)
		{
			builder += " blurRad=\"" + blurRadius.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (distance != null)
		{
			builder += " dist=\"" + distance.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (direction >= 0)
		{
			builder += " dir=\"" + direction + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (scaleX >= 0)
		{
			builder += " sx=\"" + scaleX + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (scaleY >= 0)
		{
			builder += " sy=\"" + scaleY + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (skewX > Integer.MIN_VALUE)
		{
			builder += " kx=\"" + skewX + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (skewY > Integer.MIN_VALUE)
		{
			builder += " ky=\"" + skewY + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (alignment != RectangleAlignment.NONE)
		{
			builder += " algn=\"" + DrawingEnumUtil.rectangleAlignmentToString(alignment) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (rotateWithShape)
		{
			builder += " rotWithShape=\"1\""; //$NON-NLS-1$
		}

		// Without a color the element is an empty pair, for example <a:outerShdw
		// dir="0"></a:outerShdw> when only direction is 0.
		builder = "<a:outerShdw" + builder + ">"; //$NON-NLS-1$

		if (color != null)
		{
			builder += color.toString();
		}

		builder += "</a:outerShdw>"; //$NON-NLS-1$

		return builder;
	}
}
