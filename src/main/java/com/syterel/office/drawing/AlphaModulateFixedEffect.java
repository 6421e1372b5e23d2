package com.syterel.office.drawing;

/**
 * Multiplies alpha by a fixed percentage. Written as a:alphaModFix. Integer.MIN_VALUE marks a
 * number as unset.
 */
public class AlphaModulateFixedEffect
{
	private int amount = Integer.MIN_VALUE;

	public AlphaModulateFixedEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AlphaModulateFixedEffect copy()
	{
		AlphaModulateFixedEffect copy = new AlphaModulateFixedEffect();
		copy.amount = amount;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:alphaModFix";

		if (amount > Integer.MIN_VALUE)
		{
			s += " amt=\"" + amount + "\"";
		}

		return s + "/>";
	}
}
