package com.syterel.office.vml;

/**
 * The stroke of the bottom side of a text box, written as o:bottom.
 */
public class TextBoxBottomStroke extends TextBoxSideStroke
{
	public TextBoxBottomStroke()
	{

	}

	public TextBoxBottomStroke copy()
	{
		TextBoxBottomStroke copy = new TextBoxBottomStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toString("o:bottom");
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
