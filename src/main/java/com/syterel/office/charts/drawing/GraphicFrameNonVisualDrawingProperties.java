/*
 * Wraps optional graphic frame locking settings and writes them inside a cdr:cNvGraphicFramePr
 * element; copy deep-copies the locking object when one is present.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.GraphicFrameLocking;

public class GraphicFrameNonVisualDrawingProperties
{
	private GraphicFrameLocking graphicFrameLocking;

	/**
	 * Initializes a new instance of the GraphicFrameNonVisualDrawingProperties class.
	 */
	public GraphicFrameNonVisualDrawingProperties()
	{
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrameNonVisualDrawingProperties copy()
	{
		GraphicFrameNonVisualDrawingProperties copy = new GraphicFrameNonVisualDrawingProperties();

		if (graphicFrameLocking != null)
		{
			copy.graphicFrameLocking = graphicFrameLocking.copy();
		}

		return copy;
	}

	public String toString()
	{
		// The element is written even when it is empty, because GraphicFrameNonVisualProperties
		// appends it without an emptiness check.
		String str = "<cdr:cNvGraphicFramePr>";

		if (graphicFrameLocking != null)
		{
			str += graphicFrameLocking.toString();
		}

		str += "</cdr:cNvGraphicFramePr>";

		return str;
	}
}
