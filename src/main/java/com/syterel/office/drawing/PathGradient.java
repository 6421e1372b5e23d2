package com.syterel.office.drawing;

/**
 * Written as a:path, with the shade type as the path attribute when it is not NONE. The optional
 * fillToRect child sits inside. The closing tag is written even without a child.
 */
public class PathGradient
{
	private FillToRectangle fillToRect;
	private PathShadeType pathType = PathShadeType.NONE;

	public PathGradient()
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

	public PathGradient copy()
	{
		PathGradient copy = new PathGradient();

		if (fillToRect != null)
		{
			copy.fillToRect = fillToRect.copy();
		}

		copy.pathType = pathType;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (pathType != PathShadeType.NONE)
		{
			builder += " path=\"" + DrawingEnumUtil.pathShadeToString(pathType) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		builder = "<a:path" + builder + ">"; //$NON-NLS-1$

		if (fillToRect != null)
		{
			builder += fillToRect.toString();
		}

		builder += "</a:path>"; //$NON-NLS-1$

		return builder;
	}
}
