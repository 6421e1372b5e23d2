/*
 * A TextFont subclass written as a:cs. copy builds a fresh instance and fills it through copyTo,
 * and toString passes the tag name to toXml.
 */
package com.syterel.office.drawing;

/**
 * Complex script font, written as a:cs.
 */
public class ComplexScriptFont extends TextFont
{
	public ComplexScriptFont()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ComplexScriptFont copy()
	{
		ComplexScriptFont copy = new ComplexScriptFont();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:cs");
	}
}
