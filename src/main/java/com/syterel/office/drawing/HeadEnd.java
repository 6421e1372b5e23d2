/*
 * Holds the type, width and length of a line start decoration. toString writes each value that is
 * not NONE as an attribute, turning the enum into its XML text through DrawingEnumUtil; copy
 * assigns the three enums to a new object.
 */
package com.syterel.office.drawing;

/**
 * Decoration at the start of a line. Written as a:headEnd. NONE leaves an attribute out.
 */
public class HeadEnd
{
	private LineEndType type = LineEndType.NONE;
	private LineEndWidth width = LineEndWidth.NONE;
	private LineEndLength length = LineEndLength.NONE;

	public HeadEnd()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public HeadEnd copy()
	{
		HeadEnd copy = new HeadEnd();
		copy.type = type;
		copy.width = width;
		copy.length = length;

		return copy;
	}

	@Override
	public String toString()
	{
		// A new HeadEnd with nothing set writes <a:headEnd/>.
		String s = "<a:headEnd";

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
