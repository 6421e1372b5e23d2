/*
 * Keeps three shift values and writes each set one as an attribute of a:hsl, in the order hue,
 * sat, lum; copy carries over all three numbers.
 */
package com.syterel.office.drawing;

/**
 * Hue, saturation and luminance shift. Written as a:hsl. Integer.MIN_VALUE marks a number as
 * unset.
 */
public class HslEffect
{
	private int hue = Integer.MIN_VALUE;
	private int saturation = Integer.MIN_VALUE;
	private int luminance = Integer.MIN_VALUE;

	public HslEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public HslEffect copy()
	{
		HslEffect copy = new HslEffect();
		copy.hue = hue;
		copy.saturation = saturation;
		copy.luminance = luminance;

		return copy;
	}

	@Override
	public String toString()
	{
		// Only MIN_VALUE is skipped: hue 0 with the rest unset still gives <a:hsl hue="0"/>.
		String s = "<a:hsl";

		if (hue > Integer.MIN_VALUE)
		{
			s += " hue=\"" + hue + "\"";
		}

		if (saturation > Integer.MIN_VALUE)
		{
			s += " sat=\"" + saturation + "\"";
		}

		if (luminance > Integer.MIN_VALUE)
		{
			s += " lum=\"" + luminance + "\"";
		}

		return s + "/>";
	}
}
