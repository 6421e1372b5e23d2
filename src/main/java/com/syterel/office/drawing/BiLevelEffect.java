package com.syterel.office.drawing;

/**
 * Black and white effect with a luminance threshold. Written as a:biLevel. Integer.MIN_VALUE
 * marks a number as unset.
 */
public class BiLevelEffect
{
	private int threshold = Integer.MIN_VALUE;

	public BiLevelEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BiLevelEffect copy()
	{
		BiLevelEffect copy = new BiLevelEffect();
		copy.threshold = threshold;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:biLevel";

		if (threshold > Integer.MIN_VALUE)
		{
			s += " thresh=\"" + threshold + "\"";
		}

		return s + "/>";
	}
}
