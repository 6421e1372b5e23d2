/*
 * Keeps brightness and contrast and writes each set one as an attribute of a:lum; copy carries
 * both numbers over.
 */
package com.syterel.office.drawing;

/**
 * Brightness and contrast change. Written as a:lum. Integer.MIN_VALUE marks a number as unset.
 */
public class LuminanceEffect
{
	private int brightness = Integer.MIN_VALUE;
	private int contrast = Integer.MIN_VALUE;

	public LuminanceEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LuminanceEffect copy()
	{
		LuminanceEffect copy = new LuminanceEffect();
		copy.brightness = brightness;
		copy.contrast = contrast;

		return copy;
	}

	@Override
	public String toString()
	{
		// Brightness 20000 with contrast unset gives <a:lum bright="20000"/>; both unset gives
		// <a:lum/>.
		String s = "<a:lum";

		if (brightness > Integer.MIN_VALUE)
		{
			s += " bright=\"" + brightness + "\"";
		}

		if (contrast > Integer.MIN_VALUE)
		{
			s += " contrast=\"" + contrast + "\"";
		}

		return s + "/>";
	}
}
