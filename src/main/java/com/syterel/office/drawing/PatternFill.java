/*
 * Holds a pattern fill, made of a preset type plus foreground and background colors, and writes it
 * as an a:pattFill element. copy() duplicates both colors through their copy() and assigns the
 * type enum. The prst attribute appears only when the type is not NONE.
 */
package com.syterel.office.drawing;

public class PatternFill implements IFill
{
	private ForegroundColor foregroundColor;
	private BackgroundColor backgroundColor;
	private PatternFillType type = PatternFillType.NONE;

	public PatternFill()
	{

	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PatternFill copy()
	{
		PatternFill copy = new PatternFill();

		if (backgroundColor != null)
		{
			copy.backgroundColor = backgroundColor.copy();
		}

		if (foregroundColor != null)
		{
			copy.foregroundColor = foregroundColor.copy();
		}

		copy.type = type;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (type != PatternFillType.NONE)
		{
			builder += " prst=\"" + DrawingEnumUtil.patternFillToString(type) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		builder = "<a:pattFill" + builder + ">"; //$NON-NLS-1$

		// The foreground is written before the background, and a missing color is simply skipped.
		// With only a background, the output is the opening tag, that color and </a:pattFill>.
		if (foregroundColor != null)
		{
			builder += foregroundColor.toString();
		}

		if (backgroundColor != null)
		{
			builder += backgroundColor.toString();
		}

		builder += "</a:pattFill>"; //$NON-NLS-1$

		return builder;
	}
}
