package com.syterel.office.drawing;

/**
 * 2D transform of a shape, written as a:xfrm. Attributes are written only when they hold a value.
 */
public class Transform2D
{
	/**
	 * MIN_VALUE marks the rotation as unset.
	 */
	private int rotation = Integer.MIN_VALUE;
	private boolean flipH;
	private boolean flipV;
	private Offset offset;
	private Extents extents;

	public Transform2D()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Transform2D copy()
	{
		Transform2D copy = new Transform2D();
		copy.rotation = rotation;
		copy.flipH = flipH;
		copy.flipV = flipV;
		copy.offset = offset != null ? offset.copy() : null;
		copy.extents = extents != null ? extents.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:xfrm";

		if (rotation > Integer.MIN_VALUE)
		{
			s += " rot=\"" + rotation + "\"";
		}

		if (flipH)
		{
			s += " flipH=\"1\"";
		}

		if (flipV)
		{
			s += " flipV=\"1\"";
		}

		s += ">";

		if (offset != null)
		{
			s += offset.toString();
		}

		if (extents != null)
		{
			s += extents.toString();
		}

		return s + "</a:xfrm>";
	}
}
