/*
 * Reuses the shared font attributes of TextFont, copying them with copyTo and writing them through
 * toXml under the element name a:sym.
 */
package com.syterel.office.drawing;

/**
 * Symbol font, written as a:sym.
 */
public class SymbolFont extends TextFont
{
	public SymbolFont()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SymbolFont copy()
	{
		SymbolFont copy = new SymbolFont();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("a:sym");
	}
}
