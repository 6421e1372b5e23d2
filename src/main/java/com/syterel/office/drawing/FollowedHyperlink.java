package com.syterel.office.drawing;

/**
 * Theme color of followed hyperlinks, written as a:folHlink around its color. Without a color the element is empty.
 */
public class FollowedHyperlink
{
	private ColorChoice color;

	public FollowedHyperlink()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FollowedHyperlink copy()
	{
		FollowedHyperlink copy = new FollowedHyperlink();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:folHlink>" + (color != null ? color.toString() : "") + "</a:folHlink>";
	}
}
