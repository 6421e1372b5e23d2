/*
 * Holds eleven lock flags of a shape and writes them as one self-closing XML element. copy and
 * clone both return a new instance carrying the same flag values.
 */
package com.syterel.office.drawing;

/**
 * Locks of a shape. Written as a:spLocks. A flag is written as "1" only when true.
 */
public class ShapeLocking
{
	/**
	 * Every flag starts false, which toString treats as absent, so a fresh instance writes
	 * "<a:spLocks/>".
	 */
	private boolean noGrp;
	private boolean noSelect;
	private boolean noRot;
	private boolean noChangeAspect;
	private boolean noMove;
	private boolean noResize;
	private boolean noEditPoints;
	private boolean noAdjustHandles;
	private boolean noChangeArrowheads;
	private boolean noChangeShapeType;
	private boolean noTextEdit;

	public ShapeLocking()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates to copy rather than Object.clone, so the class does not need to implement
		// Cloneable.
		return copy();
	}

	public ShapeLocking copy()
	{
		ShapeLocking copy = new ShapeLocking();
		copy.noGrp = noGrp;
		copy.noSelect = noSelect;
		copy.noRot = noRot;
		copy.noChangeAspect = noChangeAspect;
		copy.noMove = noMove;
		copy.noResize = noResize;
		copy.noEditPoints = noEditPoints;
		copy.noAdjustHandles = noAdjustHandles;
		copy.noChangeArrowheads = noChangeArrowheads;
		copy.noChangeShapeType = noChangeShapeType;
		copy.noTextEdit = noTextEdit;

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order. With noRot and noMove set, the result is
		// <a:spLocks noRot="1" noMove="1"/>.
		String s = "<a:spLocks";

		if (noGrp)
		{
			s += " noGrp=\"1\"";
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

		if (noEditPoints)
		{
			s += " noEditPoints=\"1\"";
		}

		if (noAdjustHandles)
		{
			s += " noAdjustHandles=\"1\"";
		}

		if (noChangeArrowheads)
		{
			s += " noChangeArrowheads=\"1\"";
		}

		if (noChangeShapeType)
		{
			s += " noChangeShapeType=\"1\"";
		}

		if (noTextEdit)
		{
			s += " noTextEdit=\"1\"";
		}

		return s + "/>";
	}
}
