package com.syterel.office.vml;

/**
 * The stroke of the top side of a text box, written as o:top.
 */
public class TextBoxTopStroke extends TextBoxSideStroke
{
	public TextBoxTopStroke()
	{

	}

	public TextBoxTopStroke copy()
	{
		TextBoxTopStroke copy = new TextBoxTopStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toString("o:top");
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
