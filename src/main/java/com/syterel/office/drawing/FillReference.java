/*
 * Pairs an optional color with a numeric style index and writes them as an a:fillRef element, with
 * the color as a child.
 */
package com.syterel.office.drawing;

public class FillReference
{
	private ColorChoice colorChoice;
	private int index;

	public FillReference()
	{
		// -1 marks the index as unset, so toString omits idx. Every value from 0 upward, 0
		// included, is written.
		index = -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FillReference copy()
	{
		FillReference copy = new FillReference();

		if (colorChoice != null)
		{
			copy.colorChoice = colorChoice.copy();
		}

		copy.index = index;

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (index >= 0)
		{
			attributes = attributes + " idx=\"" + index + "\"";
		}

		String str = "<a:fillRef";

		str = str + attributes + ">";

		if (colorChoice != null)
		{
			str = str + colorChoice.toString();
		}

		str = str + "</a:fillRef>";

		return str;
	}
}
