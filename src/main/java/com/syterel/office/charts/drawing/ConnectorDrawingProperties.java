/*
 * Renders a connector's non-visual drawing properties as a cdr:cNvCxnSpPr element, writing the
 * optional shape locking, then the start connection, then the end connection. copy deep-copies
 * each child that is set, and clone returns that copy.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.ConnectionEnd;
import com.syterel.office.drawing.ConnectionShapeLocking;
import com.syterel.office.drawing.ConnectionStart;

public final class ConnectorDrawingProperties
{
	private ConnectionShapeLocking shapeLocking;
	private ConnectionEnd end;
	private ConnectionStart start;

	ConnectorDrawingProperties()
	{

	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final ConnectorDrawingProperties copy()
	{
		ConnectorDrawingProperties cNvCxnSpPr = new ConnectorDrawingProperties();

		if (shapeLocking != null)
		{
			cNvCxnSpPr.shapeLocking = shapeLocking.copy();
		}

		if (end != null)
		{
			cNvCxnSpPr.end = end.copy();
		}

		if (start != null)
		{
			cNvCxnSpPr.start = start.copy();
		}

		return cNvCxnSpPr;
	}

	@Override
	public final String toString()
	{
		// With no child set, the result is exactly <cdr:cNvCxnSpPr></cdr:cNvCxnSpPr>.
		// NonVisualConnectorProperties compares against that literal to drop the element.
		String s = "<cdr:cNvCxnSpPr>";

		if (shapeLocking != null)
		{
			s = "<cdr:cNvCxnSpPr>" + shapeLocking.toString();
		}

		if (start != null)
		{
			s += start.toString();
		}

		if (end != null)
		{
			s += end.toString();
		}

		s += "</cdr:cNvCxnSpPr>";

		return s;
	}
}
