/*
 * Holds a series' y-values as an optional number literal and number reference, deep-copied via
 * copy and written inside c:yVal.
 */
package com.syterel.office.charts;

public class YValues
{
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;

	/**
	 * Initializes a new instance of the YValues class.
	 */
	public YValues()
	{
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public YValues copy()
	{
		YValues copy = new YValues();

		if (numberLiteral != null)
		{
			copy.numberLiteral = numberLiteral.copy();
		}

		if (numberReference != null)
		{
			copy.numberReference = numberReference.copy();
		}

		return copy;
	}

	public String toString()
	{
		String str = "<c:yVal>";

		// The reference is written before the literal; with neither set the result is
		// <c:yVal></c:yVal>.
		if (numberReference != null)
		{
			str = "<c:yVal>" + numberReference.toString();
		}

		if (numberLiteral != null)
		{
			str += numberLiteral.toString();
		}

		str += "</c:yVal>";

		return str;
	}
}
