/*
 * Font for East Asian text: copy fills a new instance through the inherited copyTo, and toString
 * writes it through the inherited toXml under a:ea.
 */
package com.syterel.office.drawing;

/**
 * East Asian font, written as a:ea.
 */
public class EastAsianFont extends TextFont
{
	public EastAsianFont()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public EastAsianFont copy()
	{
		EastAsianFont copy = new EastAsianFont();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:ea");
	}
}
