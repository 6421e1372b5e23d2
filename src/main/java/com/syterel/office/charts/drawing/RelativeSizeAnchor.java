/*
 * Anchors a chart drawing element between a start point and an end point, written as a
 * cdr:relSizeAnchor that declares the chartDrawing namespace itself. element and startPoint are
 * inherited from Anchor. copy duplicates them and endPoint when each is non-null, and copies the
 * element through copyAnchorElement.
 */
package com.syterel.office.charts.drawing;

/**
 * Class that represents relative size anchor type.
 *
 */
public class RelativeSizeAnchor extends Anchor
{
	private EndAnchorPoint endPoint;

	@Override
	public Anchor copyAnchor()
	{
		return copy();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public RelativeSizeAnchor copy()
	{
		RelativeSizeAnchor copy = new RelativeSizeAnchor();

		if (element != null)
		{
			copy.element = element.copyAnchorElement();
		}

		if (startPoint != null)
		{
			copy.startPoint = startPoint.copy();
		}

		if (endPoint != null)
		{
			copy.endPoint = endPoint.copy();
		}

		return copy;
	}

	public String toString()
	{
		String str = "<cdr:relSizeAnchor xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">";

		if (startPoint != null)
		{
			str = "<cdr:relSizeAnchor xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">" + startPoint.toString();
		}

		// The end point goes between the start point and the anchored element.
		if (endPoint != null)
		{
			str += endPoint.toString();
		}

		if (element != null)
		{
			str += element.toString();
		}

		str += "</cdr:relSizeAnchor>";

		return str;
	}
}
