/*
 * Holds the x-values source of a series as up to five optional data forms and writes them inside a
 * c:xVal element. copy duplicates each non-null form through its own copy method, and clone
 * returns that copy.
 */
package com.syterel.office.charts;

public class XValues
{
	/**
	 * The five fields are independent: nothing here stops several from being set, and toString
	 * writes every one that is non-null.
	 */
	private MultiLevelStringReference multiLevelStringReference;
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;
	private StringLiteral stringLiteral;
	private StringReference stringReference;

	/**
	 * Initializes a new instance of the XValues class.
	 */
	public XValues()
	{
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public XValues copy()
	{
		XValues copy = new XValues();

		if (multiLevelStringReference != null)
		{
			copy.multiLevelStringReference = multiLevelStringReference.copy();
		}

		if (numberLiteral != null)
		{
			copy.numberLiteral = numberLiteral.copy();
		}

		if (numberReference != null)
		{
			copy.numberReference = numberReference.copy();
		}

		if (stringLiteral != null)
		{
			copy.stringLiteral = stringLiteral.copy();
		}

		if (stringReference != null)
		{
			copy.stringReference = stringReference.copy();
		}

		return copy;
	}

	public String toString()
	{
		String str = "<c:xVal>";

		// The written order is multi-level string reference, number reference, number literal,
		// string reference, then string literal; with none set the output is an empty c:xVal pair.
		if (multiLevelStringReference != null)
		{
			str = "<c:xVal>" + multiLevelStringReference.toString();
		}

		if (numberReference != null)
		{
			str += numberReference.toString();
		}

		if (numberLiteral != null)
		{
			str += numberLiteral.toString();
		}

		if (stringReference != null)
		{
			str += stringReference.toString();
		}

		if (stringLiteral != null)
		{
			str += stringLiteral.toString();
		}

		str += "</c:xVal>";

		return str;
	}
}
