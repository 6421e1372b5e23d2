/*
 * Groups a frame's general non-visual properties and its graphic-frame-specific drawing
 * properties, both created at construction, and writes them as cdr:nvGraphicFramePr.
 */
package com.syterel.office.charts.drawing;

public class GraphicFrameNonVisualProperties
{
	private GraphicFrameNonVisualDrawingProperties nonVisualDrawingProperties = new GraphicFrameNonVisualDrawingProperties();
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();

	/**
	 * Initializes a new instance of the GraphicFrameNonVisualProperties class.
	 */
	public GraphicFrameNonVisualProperties()
	{
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrameNonVisualProperties copy()
	{
		GraphicFrameNonVisualProperties copy = new GraphicFrameNonVisualProperties();
		copy.nonVisualDrawingProperties = nonVisualDrawingProperties.copy();
		copy.nonVisualProperties = nonVisualProperties.copy();

		return copy;
	}

	/**
	 * Callers pass in the string that toString already produced, so emptiness is decided by exact
	 * text rather than by field state; passing null throws NullPointerException.
	 */
	public static boolean isEmpty(String value) 
	{
		boolean empty = false;

		if (value.equals("<cdr:nvGraphicFramePr></cdr:nvGraphicFramePr>")) 
		{
			empty = true;
		}

		return empty;
	}

	public String toString()
	{
		String str = "<cdr:nvGraphicFramePr>";

		// The cNvPr child is left out when it has no attributes, and the drawing properties always
		// follow it.
		String temp = nonVisualProperties.toString();

		if (!NonVisualProperties.isEmpty(temp))
		{
			str += temp;
		}

		str += nonVisualDrawingProperties.toString();
		str += "</cdr:nvGraphicFramePr>";

		return str;
	}
}
