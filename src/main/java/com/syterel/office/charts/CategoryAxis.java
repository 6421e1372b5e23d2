package com.syterel.office.charts;

/**
 * The category data of a series, written as c:cat (not a category axis). Any mix of the five
 * sources may be set, and each non-null one is written inside a single element.
 */
public class CategoryAxis
{
	private MultiLevelStringReference multiLevelStringReference;
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;
	private StringLiteral stringLiteral;
	private StringReference stringReference;

	/**
	 * Initializes a new instance of the CategoryAxis class.
	 */
	public CategoryAxis()
	{
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Deep copy: each non-null source is copied through its own copy(), so the result shares no
	 * child objects with this instance.
	 */
	public CategoryAxis copy()
	{
		CategoryAxis copy = new CategoryAxis();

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

	/**
	 * The order is fixed: multi-level string reference, number reference, number literal, string
	 * reference, string literal. With nothing set, the result is an empty c:cat element.
	 */
	public String toString()
	{
		String str = "<c:cat>";

		if (multiLevelStringReference != null)
		{
			str = "<c:cat>" + multiLevelStringReference.toString();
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

		str += "</c:cat>";

		return str;
	}
}
