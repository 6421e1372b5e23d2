/*
 * Builds the a:nvSpPr element for a shape from its drawing properties and its shape properties.
 * copy() deep-copies both parts, and toString() nests them inside the wrapper.
 */
package com.syterel.office.drawing;

public final class ShapeNonVisual
{
	private ShapeProperties2 properties = new ShapeProperties2();
    private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();

    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    ShapeNonVisual()
    {

    }

    /**
     * Both fields are non-null from their initializers, so each is copied directly.
     */
    protected final ShapeNonVisual copy()
    {
    	ShapeNonVisual copy = new ShapeNonVisual();
    	
    	copy.properties = properties.copy();
    	copy.drawingProperties = drawingProperties.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        String dp = drawingProperties.toString();
        String s;

        // Drawing properties are written only when NonVisualDrawingProperties.isEmpty rejects
        // them; the shape properties always follow.
        if (!NonVisualDrawingProperties.isEmpty(dp))
        {
            s = "<a:nvSpPr>" + dp;
        }
        else
        {
            s = "<a:nvSpPr>";
        }

        s += properties.toString();
        s += "</a:nvSpPr>";

        return s;
    }
}
