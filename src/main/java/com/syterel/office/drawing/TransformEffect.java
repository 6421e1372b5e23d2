/*
 * Holds the scale, skew and offset values of a transform effect. Each set one is written as an
 * attribute of a self-closing a:xfrm element, in the order sx, sy, kx, ky, tx, ty. The four ints
 * are written as they are, while the two offsets are Unit values converted through toEmu.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Transform effect: scale, skew and shift. Written as a:xfrm. Integer.MIN_VALUE marks a number as
 * unset. Units are written in EMUs.
 */
public class TransformEffect
{
	private int scaleX = Integer.MIN_VALUE;
	private int scaleY = Integer.MIN_VALUE;
	private int skewX = Integer.MIN_VALUE;
	private int skewY = Integer.MIN_VALUE;
	private Unit offsetX;
	private Unit offsetY;

	public TransformEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TransformEffect copy()
	{
		TransformEffect copy = new TransformEffect();
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;
		copy.skewX = skewX;
		copy.skewY = skewY;
		copy.offsetX = offsetX != null ? offsetX.copy() : null;
		copy.offsetY = offsetY != null ? offsetY.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:xfrm";

		// Only Integer.MIN_VALUE counts as unset, so a scale or skew of 0 is still written, for
		// example sx="0".
		if (scaleX > Integer.MIN_VALUE)
		{
			s += " sx=\"" + scaleX + "\"";
		}

		if (scaleY > Integer.MIN_VALUE)
		{
			s += " sy=\"" + scaleY + "\"";
		}

		if (skewX > Integer.MIN_VALUE)
		{
			s += " kx=\"" + skewX + "\"";
		}

		if (skewY > Integer.MIN_VALUE)
		{
			s += " ky=\"" + skewY + "\"";
		}

		if (offsetX != null)
		{
			s += " tx=\"" + offsetX.toEmu() + "\"";
		}

		if (offsetY != null)
		{
			s += " ty=\"" + offsetY.toEmu() + "\"";
		}

		return s + "/>";
	}
}
