/*
 * Builds the a:nvPicPr element for a picture from its a:cNvPr properties and its picture drawing
 * properties. copy() deep-copies both parts, and toString() places them inside the wrapper.
 */
package com.syterel.office.drawing;

public final class DrawingPictureNonVisual
{
	private DrawingNonVisualProperties properties = new DrawingNonVisualProperties();
    private GvmlPictureNonVisualDrawingProperties drawingProperties = new GvmlPictureNonVisualDrawingProperties();

    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    DrawingPictureNonVisual()
    {

    }

    /**
     * Both fields are always non-null, set by their initializers, so they are copied without
     * checks.
     */
    protected final DrawingPictureNonVisual copy()
    {
    	DrawingPictureNonVisual copy = new DrawingPictureNonVisual();
    	
    	copy.properties = properties.copy();
    	copy.drawingProperties = drawingProperties.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        String p = properties.toString();
        String s;

        // The a:cNvPr child is left out when DrawingNonVisualProperties.isEmpty matches it, i.e.
        // when it would carry no attribute.
        if (!DrawingNonVisualProperties.isEmpty(p))
        {
            s = "<a:nvPicPr>" + p;
        }
        else
        {
            s = "<a:nvPicPr>";
        }

        // The drawing properties are always appended after it, whatever they render.
        s += drawingProperties.toString();
        s += "</a:nvPicPr>";

        return s;
    }
}
