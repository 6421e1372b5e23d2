/*
 * Holds the extra left, top, right and bottom space that an object's effects take up and writes it
 * as a wp:effectExtent element. copy duplicates each side that is set.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class EffectExtent
{
	private Unit bottom;
	private Unit top;
	private Unit left;
	private Unit right;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public EffectExtent copy()
	{
		EffectExtent copy = new EffectExtent();

		if (bottom != null)
		{
			copy.bottom = bottom.copy();
		}

		if (left != null)
		{
			copy.left = left.copy();
		}

		if (right != null)
		{
			copy.right = right.copy();
		}

		if (top != null)
		{
			copy.top = top.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// All four attributes are always written, in l, t, r, b order, and an unset side becomes
		// 0. For example, with only left set the output is l="<left EMU>" t="0" r="0" b="0".
		if (left != null)
		{
			attributes += " l=\"" + left.toEmu() + "\"";
		}
		else
		{
			attributes += " l=\"0\"";
		}

		if (top != null)
		{
			attributes += " t=\"" + top.toEmu() + "\"";
		}
		else
		{
			attributes += " t=\"0\"";
		}

		if (right != null)
		{
			attributes += " r=\"" + right.toEmu() + "\"";
		}
		else
		{
			attributes += " r=\"0\"";
		}

		if (bottom != null)
		{
			attributes += " b=\"" + bottom.toEmu() + "\"";
		}
		else
		{
			attributes += " b=\"0\"";
		}

		String elementString = "<wp:effectExtent" + attributes + "/>";
		return elementString;
	}
}
