/*
 * Combines common non-visual properties with connector drawing properties into a cdr:nvCxnSpPr
 * element. Both parts are created at construction, so copy and toString call them without null
 * checks. toString writes the non-visual part first and leaves out whichever part renders empty.
 */
package com.syterel.office.charts.drawing;

public final class NonVisualConnectorProperties
{
	private ConnectorDrawingProperties connectorProperties = new ConnectorDrawingProperties();
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final NonVisualConnectorProperties copy()
	{
		NonVisualConnectorProperties nvCxnSpPr = new NonVisualConnectorProperties();

		nvCxnSpPr.connectorProperties = connectorProperties.copy();
		nvCxnSpPr.nonVisualProperties = nonVisualProperties.copy();

		return nvCxnSpPr;
	}

	@Override
	public final String toString()
	{
		String s = "<cdr:nvCxnSpPr>";

		String nvPr = nonVisualProperties.toString();
		if (!NonVisualProperties.isEmpty(nvPr))
		{
			s = "<cdr:nvCxnSpPr>" + nvPr;
		}

		String cNvCxnSpPr = connectorProperties.toString();
		// This literal must stay identical to what ConnectorDrawingProperties.toString returns
		// when it has no children. Otherwise the empty element would be written.
		if (!cNvCxnSpPr.equals("<cdr:cNvCxnSpPr></cdr:cNvCxnSpPr>"))
		{
			s += cNvCxnSpPr;
		}

		s += "</cdr:nvCxnSpPr>";

		return s;
	}
}
