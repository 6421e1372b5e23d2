/*
 * Wraps an optional group shape locking and renders it as a cdr:cNvGrpSpPr element. copy
 * deep-copies the locking when it is present, and clone returns that copy.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.GroupShapeLocking;

public final class GroupShapeProperties2
{
	private GroupShapeLocking groupLocking;

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final GroupShapeProperties2 copy()
	{
		GroupShapeProperties2 cNvGrpSpPr2 = new GroupShapeProperties2();

		if (groupLocking != null)
		{
			cNvGrpSpPr2.groupLocking = groupLocking.copy();
		}

		return cNvGrpSpPr2;
	}

	@Override
	public final String toString()
	{
		// Without a locking, the output is the bare empty pair that NonVisualGroupProperties
		// checks for and omits.
		String s = "<cdr:cNvGrpSpPr>";

		if (groupLocking != null)
		{
			s = "<cdr:cNvGrpSpPr>" + groupLocking.toString();
		}

		s += "</cdr:cNvGrpSpPr>";

		return s;
	}
}
