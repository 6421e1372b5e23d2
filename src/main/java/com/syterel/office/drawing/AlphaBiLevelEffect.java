package com.syterel.office.drawing;

/**
 * Alpha bi-level effect: alpha below the threshold becomes 0, the rest full. Written as
 * a:alphaBiLevel. Integer.MIN_VALUE marks a number as unset.
 */
public class AlphaBiLevelEffect
{
	private int threshold = Integer.MIN_VALUE;

	public AlphaBiLevelEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AlphaBiLevelEffect copy()
	{
		AlphaBiLevelEffect copy = new AlphaBiLevelEffect();
		copy.threshold = threshold;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:alphaBiLevel";

		if (threshold > Integer.MIN_VALUE)
		{
			s += " thresh=\"" + threshold + "\"";
		}

		return s + "/>";
	}
}
