package com.syterel.office.drawing;

/**
 * Solid color replacement effect, written as a:clrRepl around its color. Without a color the element is empty.
 */
public class SolidColorReplacement
{
	private ColorChoice color;

	public SolidColorReplacement()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SolidColorReplacement copy()
	{
		SolidColorReplacement copy = new SolidColorReplacement();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:clrRepl>" + (color != null ? color.toString() : "") + "</a:clrRepl>";
	}
}
