/*
 * Represents a group of chart drawing elements that can itself sit under an anchor or inside
 * another group, and writes it as cdr:grpSp. copy copies each child through copyGroupElement, so
 * nested groups are duplicated to any depth. toString likewise recurses into each child in list
 * order.
 */
package com.syterel.office.charts.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a group of shapes.
 *
 */
public class GroupShape implements IAnchorElement, IGroupElement
{
	private NonVisualGroupProperties nonVisualProperties = new NonVisualGroupProperties();
	private GroupShapeProperties groupShapeProperties = new GroupShapeProperties();
	private List<IGroupElement> children = new ArrayList<IGroupElement>();

	@Override
	public IGroupElement copyGroupElement()
	{
		return copy();
	}

	@Override
	public IAnchorElement copyAnchorElement()
	{
		return copy();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupShape copy()
	{
		GroupShape copy = new GroupShape();
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.groupShapeProperties = groupShapeProperties.copy();

		for (IGroupElement element : children)
		{
			copy.children.add(element.copyGroupElement());
		}

		return copy;
	}

	public String toString()
	{
		String str = "<cdr:grpSp>";

		boolean isEmpty = false;

		String temp = nonVisualProperties.toString();

		// Non-visual and group shape property elements that render empty are skipped, so with
		// default properties only the children follow the opening tag.
		isEmpty = temp.equals("<cdr:nvGrpSpPr></cdr:nvGrpSpPr>") ? true : false;

		if (!isEmpty)
		{
			str += temp;
		}

		temp = groupShapeProperties.toString();

		if (!GroupShapeProperties.isEmpty(temp))
		{
			str += temp;
		}

		for (int i = 0; i < children.size(); i++)
		{
			IGroupElement child = children.get(i);
			str += child.toString();
		}

		str += "</cdr:grpSp>";

		return str;
	}
}
