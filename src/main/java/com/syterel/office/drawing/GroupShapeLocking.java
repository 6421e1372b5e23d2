/*
 * Holds seven lock flags for a group shape and writes them as a self-closing a:grpSpLocks element.
 * copy carries every flag to a new object, clone hands over to copy, and toString adds one
 * attribute per true flag in field order.
 */
package com.syterel.office.drawing;

/**
 * Locks of a group shape. Written as a:grpSpLocks. A flag is written as "1" only when true.
 */
public class GroupShapeLocking
{
	private boolean noGrp;
	private boolean noUngrp;
	private boolean noSelect;
	private boolean noRot;
	private boolean noChangeAspect;
	private boolean noMove;
	private boolean noResize;

	public GroupShapeLocking()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupShapeLocking copy()
	{
		GroupShapeLocking copy = new GroupShapeLocking();
		copy.noGrp = noGrp;
		copy.noUngrp = noUngrp;
		copy.noSelect = noSelect;
		copy.noRot = noRot;
		copy.noChangeAspect = noChangeAspect;
		copy.noMove = noMove;
		copy.noResize = noResize;

		return copy;
	}

	@Override
	public String toString()
	{
		// With only noUngrp set the output is <a:grpSpLocks noUngrp="1"/>; with no flag set it is
		// <a:grpSpLocks/>.
		String s = "<a:grpSpLocks";

		if (noGrp)
		{
			s += " noGrp=\"1\"";
		}

		if (noUngrp)
		{
			s += " noUngrp=\"1\"";
		}

		if (noSelect)
		{
			s += " noSelect=\"1\"";
		}

		if (noRot)
		{
			s += " noRot=\"1\"";
		}

		if (noChangeAspect)
		{
			s += " noChangeAspect=\"1\"";
		}

		if (noMove)
		{
			s += " noMove=\"1\"";
		}

		if (noResize)
		{
			s += " noResize=\"1\"";
		}

		return s + "/>";
	}
}
