package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * A locked canvas graphic object, written as lc:lockedCanvas: the group's non-visual and visual
 * properties, then its elements in list order.
 */
public class LockedCanvas extends GraphicObject
{
	private GroupShapeNonVisual nonVisualProperties = new GroupShapeNonVisual();
	private GroupShapeProperties groupProperties = new GroupShapeProperties();
	private List<IGroupElement> elements = new ArrayList<IGroupElement>();

	public LockedCanvas()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public LockedCanvas copy()
	{
		LockedCanvas copy = new LockedCanvas();
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.groupProperties = groupProperties.copy();

		for (IGroupElement element : elements)
		{
			copy.elements.add(element.copyElement());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<lc:lockedCanvas xmlns:lc=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\">";

		// Both property elements are required by the schema, so they are written even when empty.
		s += nonVisualProperties.toString();
		s += groupProperties.toString();

		for (int i = 0; i < elements.size(); i++)
		{
			s += elements.get(i).toString();
		}

		return s + "</lc:lockedCanvas>";
	}
}
