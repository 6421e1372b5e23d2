/*
 * Combines common non-visual properties with shape locking properties into a cdr:nvSpPr element.
 * copy deep-copies both parts, which are never null here. toString writes the non-visual part
 * first.
 */
package com.syterel.office.charts.drawing;

public final class NonVisualShapeProperties
{
	private ShapeLockingProperties shapeLockingProperties = new ShapeLockingProperties();
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();

	NonVisualShapeProperties()
	{

	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final NonVisualShapeProperties copy()
	{
		NonVisualShapeProperties nvSpPr = new NonVisualShapeProperties();

		nvSpPr.shapeLockingProperties = shapeLockingProperties.copy();
		nvSpPr.nonVisualProperties = nonVisualProperties.copy();

		return nvSpPr;
	}

	@Override
	public final String toString()
	{
		String nvPr = nonVisualProperties.toString();
		String s = "";

		if (NonVisualProperties.isEmpty(nvPr))
		{
			s = "<cdr:nvSpPr>";
		}
		else
		{
			s = "<cdr:nvSpPr>" + nvPr;
		}

		// Unlike the sibling wrappers, this part is always written, even as an empty
		// <cdr:cNvSpPr></cdr:cNvSpPr>.
		s += shapeLockingProperties.toString();

		s += "</cdr:nvSpPr>";

		return s;
	}
}
