/*
 * Anchors a chart drawing element by a start point plus an absolute extent, and writes it as a
 * cdr:absSizeAnchor that declares the chartDrawing namespace itself. The element and startPoint
 * fields are inherited from Anchor; copy duplicates each of the three parts only when it is
 * non-null.
 */
package com.syterel.office.charts.drawing;

/**
 * Class that represents absolute size anchor type.
 *
 */
public class AbsoluteSizeAnchor extends Anchor
{
	private ShapeExtent extent;

	@Override
	public Anchor copyAnchor()
	{
		return copy();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AbsoluteSizeAnchor copy()
	{
		AbsoluteSizeAnchor copy = new AbsoluteSizeAnchor();

		if (element != null)
		{
			// copyAnchorElement lets the element be copied without knowing its concrete shape
			// type.
			copy.element = element.copyAnchorElement();
		}

		if (startPoint != null)
		{
			copy.startPoint = startPoint.copy();
		}

		if (extent != null)
		{
			copy.extent = extent.copy();
		}

		return copy;
	}

	public String toString()
	{
		String str = "<cdr:absSizeAnchor xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">";

		if (startPoint != null)
		{
			str = "<cdr:absSizeAnchor xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">" + startPoint.toString();
		}

		if (extent != null)
		{
			str += extent.toString();
		}

		if (element != null)
		{
			// The start point is written first, then the extent, then the anchored element.
			str += element.toString();
		}

		str += "</cdr:absSizeAnchor>";

		return str;
	}
}
