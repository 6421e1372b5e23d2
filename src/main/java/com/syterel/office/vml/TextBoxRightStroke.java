package com.syterel.office.vml;

/**
 * The stroke of the right side of a text box, written as o:right.
 */
public class TextBoxRightStroke extends TextBoxSideStroke
{
	public TextBoxRightStroke()
	{

	}

	public TextBoxRightStroke copy()
	{
		TextBoxRightStroke copy = new TextBoxRightStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toString("o:right");
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
