/*
 * Combines common non-visual properties with group shape properties into a cdr:nvGrpSpPr element.
 * Both parts exist from construction, so copy and toString use them directly. toString writes the
 * non-visual part first and omits either part when its output is empty.
 */
package com.syterel.office.charts.drawing;

public final class NonVisualGroupProperties
{
	private GroupShapeProperties2 groupProperties = new GroupShapeProperties2();
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();

	NonVisualGroupProperties()
	{

	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final NonVisualGroupProperties copy()
	{
		NonVisualGroupProperties nvGrpSpPr = new NonVisualGroupProperties();

		nvGrpSpPr.groupProperties = groupProperties.copy();
		nvGrpSpPr.nonVisualProperties = nonVisualProperties.copy();

		return nvGrpSpPr;
	}

	@Override
	public final String toString()
	{
		String s = "<cdr:nvGrpSpPr>";

		String nvPr = nonVisualProperties.toString();
		if (!NonVisualProperties.isEmpty(nvPr))
		{
			s = "<cdr:nvGrpSpPr>" + nvPr;
		}

		String cNvGrpSpPr = groupProperties.toString();
		// Matches GroupShapeProperties2's output when it has no locking. The two strings have to
		// change together.
		if (!cNvGrpSpPr.equals("<cdr:cNvGrpSpPr></cdr:cNvGrpSpPr>"))
		{
			s += cNvGrpSpPr;
		}

		s += "</cdr:nvGrpSpPr>";

		return s;
	}
}
