/*
 * Pairs an optional color with a font collection index and writes them as an a:fontRef element.
 * copy duplicates the color and shares the enum value.
 */
package com.syterel.office.drawing;

public class FontReference
{
	private ColorChoice colorChoice;
	private FontCollectionIndex index;

	public FontReference()
	{
		// NONE serves as the unset value. toString writes idx only for other values, turning them
		// into text through DrawingEnumUtil.
		index = FontCollectionIndex.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FontReference copy()
	{
		FontReference copy = new FontReference();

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

		if (index != FontCollectionIndex.NONE)
		{
			attributes = attributes + " idx=\"" + DrawingEnumUtil.fontCollectionIndexToString(index) + "\"";
		}

		String str = "<a:fontRef";

		str = str + attributes + ">";

		if (colorChoice != null)
		{
			str = str + colorChoice.toString();
		}

		str = str + "</a:fontRef>";

		return str;
	}
}
