package com.syterel.office.drawing;

public class LineReference
{
	private ColorChoice color;
	/**
	 * -1 marks the index as unset. Only values of zero or more are written as idx.
	 */
	private int idx = -1;

	public LineReference()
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

	public LineReference copy()
	{
		LineReference copy = new LineReference();

		if (color != null)
		{
			copy.color = color.copy();
		}

		copy.idx = idx;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (idx >= 0)
		{
			builder += " idx=\"" + idx + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The color child is optional. Without it, an empty open and close pair is written.
		builder = "<a:lnRef" + builder + ">"; //$NON-NLS-1$

		if (color != null)
		{
			builder += color.toString();
		}

		builder += "</a:lnRef>"; //$NON-NLS-1$

		return builder;
	}
}
