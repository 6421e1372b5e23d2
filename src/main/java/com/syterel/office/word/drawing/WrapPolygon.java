/*
 * Describes the outline that text wraps around, as a start point followed by line-end positions,
 * and writes it as a wp:wrapPolygon element. copy deep-copies the start point and every line-end
 * position, keeping their order.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.Point2D;

import java.util.ArrayList;
import java.util.List;

public class WrapPolygon
{
	private Point2D startPoint;
	private boolean edited;

	private List<WrapPoligonLineEndPosition> lineEndPositions = new ArrayList<WrapPoligonLineEndPosition>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public WrapPolygon copy()
	{
		WrapPolygon copy = new WrapPolygon();

		copy.edited = edited;

		for (WrapPoligonLineEndPosition lineEnd: lineEndPositions)
		{
			copy.lineEndPositions.add(lineEnd.copyPosition());
		}

		if (startPoint != null)
		{
			copy.startPoint = startPoint.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String elementString = "<wp:wrapPolygon";

		// edited is always written, as "1" or "0".
		if (edited)
		{
			elementString += " edited=\"1\"";
		}
		else
		{
			elementString += " edited=\"0\"";
		}

		elementString += ">";

		if (startPoint != null)
		{
			elementString += startPoint.toString();
		}

		// Points follow the start point in list order. An empty list gives a polygon that holds
		// only the start point, or no points at all if the start point is null.
		for (int i = 0; i < lineEndPositions.size(); i++)
		{
			elementString += (lineEndPositions.get(i)).toString();
		}

		elementString += "</wp:wrapPolygon>";

		return elementString;
	}
}
