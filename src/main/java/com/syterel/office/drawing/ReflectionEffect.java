/*
 * Holds reflection settings and writes them as a self-closing a:reflection element that carries
 * only attributes. Unset is marked by null Units, a NONE alignment, false for the flag, -1 for
 * direction, fade direction and the start and end alpha and position, and Integer.MIN_VALUE for
 * skews and scales. copy() duplicates the two Units through their copy() and assigns every other
 * field.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class ReflectionEffect
{
	private Unit blurRadius;
	private Unit distance;
	private RectangleAlignment alignment = RectangleAlignment.NONE;
	private int direction = -1;
	private int skewX = Integer.MIN_VALUE;
	private int skewY = Integer.MIN_VALUE;
	/**
	 * Scales here use Integer.MIN_VALUE as unset, unlike in OuterShadowEffect, so a negative scale
	 * is written, e.g. sy="-100000".
	 */
	private int scaleX = Integer.MIN_VALUE;
	private int scaleY = Integer.MIN_VALUE;
	private boolean rotateWithShape;
	/**
	 * Start and end alpha and position use -1 as unset and are written only at zero or more, so a
	 * startAlpha of 0 still gives stA="0".
	 */
	private int startAlpha = -1;
	private int startPos = -1;
	private int endAlpha = -1;
	private int endPos = -1;
	private int fadeDirection = -1;

	public ReflectionEffect()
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

	public ReflectionEffect copy()
	{
		ReflectionEffect copy = new ReflectionEffect();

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
		copy.endAlpha = endAlpha;
		copy.endPos = endPos;
		copy.fadeDirection = fadeDirection;
		copy.startAlpha = startAlpha;
		copy.startPos = startPos;

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes appear in the order of the checks below: blurRad, stA, stPos, endA, endPos,
		// dist, dir, fadeDir, sx, sy, kx, ky, algn, rotWithShape. With only blurRadius and a
		// startAlpha of 50000, the result is <a:reflection blurRad="..." stA="50000"/>.
		String builder = new String();

		if (blurRadius != null)
		{
			builder += " blurRad=\"" + blurRadius.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (startAlpha >= 0)
		{
			builder += " stA=\"" + startAlpha + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (startPos >= 0)
		{
			builder += " stPos=\"" + startPos + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (endAlpha >= 0)
		{
			builder += " endA=\"" + endAlpha + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (endPos >= 0)
		{
			builder += " endPos=\"" + endPos + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (distance != null)
		{
			builder += " dist=\"" + distance.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (direction >= 0)
		{
			builder += " dir=\"" + direction + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (fadeDirection >= 0)
		{
			builder += " fadeDir=\"" + fadeDirection + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (scaleX > Integer.MIN_VALUE)
		{
			builder += " sx=\"" + scaleX + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (scaleY > Integer.MIN_VALUE)
		{
			builder += " sy=\"" + scaleY + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Skews are written for any value above Integer.MIN_VALUE, so a negative skew still
		// appears.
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

		// No child elements exist, so the tag is always self-closing, and with nothing set it is
		// <a:reflection/>.
		builder = "<a:reflection" + builder + "/>"; //$NON-NLS-1$

		return builder;
	}
}
