package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Written as a self-closing a:off element with x and y in EMU. An unset coordinate is left out,
 * not written as zero.
 */
public class Offset
{
	private Unit x;
	private Unit y;

	public Offset()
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

	public Offset copy()
	{
		Offset copy = new Offset();

		if (x != null)
		{
			copy.x = x.copy();
		}

		if (y != null)
		{
			copy.y = y.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (x != null)
		{
			builder += " x=\"" + x.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (y != null)
		{
			builder += " y=\"" + y.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		return "<a:off" + builder + "/>"; //$NON-NLS-1$
	}
}
