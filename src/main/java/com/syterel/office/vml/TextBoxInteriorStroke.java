package com.syterel.office.vml;

/**
 * The stroke between the columns of a text box, written as o:column.
 */
public class TextBoxInteriorStroke extends TextBoxSideStroke
{
	public TextBoxInteriorStroke()
	{

	}

	public TextBoxInteriorStroke copy()
	{
		TextBoxInteriorStroke copy = new TextBoxInteriorStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toString("o:column");
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
