/*
 * Font for Latin text: copy fills a new instance through the inherited copyTo, and toString writes
 * it through the inherited toXml as a:latin.
 */
package com.syterel.office.drawing;

/**
 * Latin font, written as a:latin.
 */
public class LatinFont extends TextFont
{
	public LatinFont()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LatinFont copy()
	{
		LatinFont copy = new LatinFont();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:latin");
	}
}
