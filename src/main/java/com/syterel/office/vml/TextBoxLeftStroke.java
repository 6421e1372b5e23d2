package com.syterel.office.vml;

/**
 * The stroke of the left side of a text box, written as o:left.
 */
public class TextBoxLeftStroke extends TextBoxSideStroke
{
	public TextBoxLeftStroke()
	{

	}

	public TextBoxLeftStroke copy()
	{
		TextBoxLeftStroke copy = new TextBoxLeftStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toString("o:left");
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
