package com.syterel.office.charts;

/**
 * The values of a series, written as c:val.
 */
public class Values
{
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;

	/**
	 * Initializes a new instance of the Values class.
	 */
	public Values()
	{
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Deep copy of whichever of the two sources are non-null.
	 */
	public Values copy()
	{
		Values copy = new Values();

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

	/**
	 * Writes the number reference before the number literal. With neither set, the output is an
	 * empty c:val element.
	 */
	public String toString()
	{
		String str = "<c:val>";

		if (numberReference != null)
		{
			str = "<c:val>" + numberReference.toString();
		}

		if (numberLiteral != null)
		{
			str += numberLiteral.toString();
		}

		str += "</c:val>";

		return str;
	}
}
