package com.syterel.office.drawing;

/**
 * Shifts colors toward a hue by an amount. Written as a:tint. Integer.MIN_VALUE marks a number as
 * unset.
 */
public class TintEffect
{
	private int hue = Integer.MIN_VALUE;
	private int amount = Integer.MIN_VALUE;

	public TintEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TintEffect copy()
	{
		TintEffect copy = new TintEffect();
		copy.hue = hue;
		copy.amount = amount;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:tint";

		if (hue > Integer.MIN_VALUE)
		{
			s += " hue=\"" + hue + "\"";
		}

		if (amount > Integer.MIN_VALUE)
		{
			s += " amt=\"" + amount + "\"";
		}

		return s + "/>";
	}
}
