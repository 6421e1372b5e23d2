/*
 * Represents one gradient stop as a position and an optional color, and writes it as an a:gs
 * element.
 */
package com.syterel.office.drawing;

public class GradientStop
{
	private ColorChoice colorChoice;
	private int position;

	public GradientStop()
	{
		// -1 marks the position as unset. toString writes pos only for 0 and above, so a stop at 0
		// keeps its attribute.
		position = -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GradientStop copy()
	{
		GradientStop copy = new GradientStop();

		if (colorChoice != null)
		{
			copy.colorChoice = colorChoice.copy();
		}

		copy.position = position;

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (position >= 0)
		{
			attributes = attributes + " pos=\"" + position + "\"";
		}

		String str = "<a:gs";

		str = str + attributes + ">";

		if (colorChoice != null)
		{
			str = str + colorChoice.toString();
		}

		str = str + "</a:gs>";

		return str;
	}
}
