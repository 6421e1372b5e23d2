package com.syterel.office.drawing;

/**
 * 2D transform of a group, written as a:xfrm: offset and extents, then the child offset and child
 * extents. Attributes are written only when they hold a value.
 */
public class TransformGroup2D
{
	/**
	 * MIN_VALUE marks the rotation as unset.
	 */
	private int rotation = Integer.MIN_VALUE;
	private boolean flipH;
	private boolean flipV;
	private Offset offset;
	private Extents extents;
	private ChildOffset childOffset;
	private ChildExtents childExtents;

	public TransformGroup2D()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TransformGroup2D copy()
	{
		TransformGroup2D copy = new TransformGroup2D();
		copy.rotation = rotation;
		copy.flipH = flipH;
		copy.flipV = flipV;
		copy.offset = offset != null ? offset.copy() : null;
		copy.extents = extents != null ? extents.copy() : null;
		copy.childOffset = childOffset != null ? childOffset.copy() : null;
		copy.childExtents = childExtents != null ? childExtents.copy() : null;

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

		if (childOffset != null)
		{
			s += childOffset.toString();
		}

		if (childExtents != null)
		{
			s += childExtents.toString();
		}

		return s + "</a:xfrm>";
	}
}
