package com.syterel.office.drawing;

/**
 * List style of a text body, written as a:lstStyle. Its level properties have no classes yet, so
 * it is always written empty.
 */
public class TextListStyle
{
	public TextListStyle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextListStyle copy()
	{
		return new TextListStyle();
	}

	@Override
	public String toString()
	{
		return "<a:lstStyle/>";
	}
}
