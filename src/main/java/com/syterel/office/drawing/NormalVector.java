package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Written as a self-closing a:norm element. Each of dx, dy and dz is written in EMU, and only when
 * set.
 */
public class NormalVector
{
	private Unit dx;
	private Unit dy;
	private Unit dz;

	public NormalVector()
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

	/**
	 * Each coordinate that is set gets its own copy() call. One that is unset stays null in the
	 * copy.
	 */
	public NormalVector copy()
	{
		NormalVector copy = new NormalVector();

		if (dx != null)
		{
			copy.dx = dx.copy();
		}

		if (dy != null)
		{
			copy.dy = dy.copy();
		}

		if (dz != null)
		{
			copy.dz = dz.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (dx != null)
		{
			builder += " dx=\"" + dx.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (dy != null)
		{
			builder += " dy=\"" + dy.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (dz != null)
		{
			builder += " dz=\"" + dz.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		return "<a:norm" + builder + "/>"; //$NON-NLS-1$
	}
}
