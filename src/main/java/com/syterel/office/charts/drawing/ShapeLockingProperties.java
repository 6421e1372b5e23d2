/*
 * Renders shape properties as a cdr:cNvSpPr element with an optional txBox attribute and an
 * optional shape locking child. copy duplicates the flag and deep-copies the locking.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.ShapeLocking;

public final class ShapeLockingProperties
{
	private boolean txBox;
	private ShapeLocking shapeLocking;

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final ShapeLockingProperties copy()
	{
		ShapeLockingProperties cNvSpPr = new ShapeLockingProperties();
		cNvSpPr.txBox = txBox;

		if (shapeLocking != null)
		{
			cNvSpPr.shapeLocking = shapeLocking.copy();
		}

		return cNvSpPr;
	}

	@Override
	public final String toString()
	{
		String s = "";

		if (txBox)
		{
			// Only a true flag is written, as "1". False leaves the attribute out.
			s += " txBox=\"1\"";
		}

		s = "<cdr:cNvSpPr" + s + ">";

		if (shapeLocking != null)
		{
			s += shapeLocking.toString();
		}

		s += "</cdr:cNvSpPr>";

		return s;
	}
}
