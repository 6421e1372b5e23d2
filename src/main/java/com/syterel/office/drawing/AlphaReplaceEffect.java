package com.syterel.office.drawing;

/**
 * Replaces alpha by a fixed value. Written as a:alphaRepl. Integer.MIN_VALUE marks a number as
 * unset.
 */
public class AlphaReplaceEffect
{
	private int alpha = Integer.MIN_VALUE;

	public AlphaReplaceEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AlphaReplaceEffect copy()
	{
		AlphaReplaceEffect copy = new AlphaReplaceEffect();
		copy.alpha = alpha;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:alphaRepl";

		if (alpha > Integer.MIN_VALUE)
		{
			s += " a=\"" + alpha + "\"";
		}

		return s + "/>";
	}
}
