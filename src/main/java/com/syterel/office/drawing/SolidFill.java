package com.syterel.office.drawing;

/**
 * Solid fill, written as a:solidFill around its color. Without a color the element is empty.
 */
public class SolidFill implements IFill
{
	private ColorChoice color;

	public SolidFill()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SolidFill copy()
	{
		SolidFill copy = new SolidFill();
		copy.color = color != null ? color.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:solidFill>" + (color != null ? color.toString() : "") + "</a:solidFill>";
	}
}
