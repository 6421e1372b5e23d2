/*
 * Holds the type, width and length of a line end, each defaulting to NONE. Only the non-NONE
 * values are written, as attributes of a self-closing a:tailEnd element, through the
 * DrawingEnumUtil string mappings.
 */
package com.syterel.office.drawing;

/**
 * Decoration at the end of a line. Written as a:tailEnd. NONE leaves an attribute out.
 */
public class TailEnd
{
	private LineEndType type = LineEndType.NONE;
	private LineEndWidth width = LineEndWidth.NONE;
	private LineEndLength length = LineEndLength.NONE;

	public TailEnd()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TailEnd copy()
	{
		TailEnd copy = new TailEnd();
		copy.type = type;
		copy.width = width;
		copy.length = length;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:tailEnd";

		// Attributes appear in the order type, w, len. With all three NONE, the output is
		// "<a:tailEnd/>".
		if (type != LineEndType.NONE)
		{
			s += " type=\"" + DrawingEnumUtil.lineEndToString(type) + "\"";
		}

		if (width != LineEndWidth.NONE)
		{
			s += " w=\"" + DrawingEnumUtil.lineEndWidthToString(width) + "\"";
		}

		if (length != LineEndLength.NONE)
		{
			s += " len=\"" + DrawingEnumUtil.lineEndLengthToString(length) + "\"";
		}

		return s + "/>";
	}
}
