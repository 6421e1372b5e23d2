/*
 * Builds the a:nvGraphicFramePr element for a graphic frame from its drawing properties and its
 * frame properties. copy() deep-copies both parts, and toString() nests their markup inside the
 * wrapper.
 */
package com.syterel.office.drawing;

public final class GraphicFrameNonVisual
{
	private GraphicFrameProperties frameProperties = new GraphicFrameProperties();
    private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();

    @Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * Both fields come from initializers and are only reassigned to copies here, so no null check
     * is needed.
     */
    public final GraphicFrameNonVisual copy()
    {
    	GraphicFrameNonVisual copy = new GraphicFrameNonVisual();
    	
    	copy.frameProperties = frameProperties.copy();
    	copy.drawingProperties = drawingProperties.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        String dp = drawingProperties.toString();
        String s;

        // Drawing properties are written only when NonVisualDrawingProperties.isEmpty rejects
        // them; the frame properties always follow.
        if (!NonVisualDrawingProperties.isEmpty(dp))
        {
            s = "<a:nvGraphicFramePr>" + dp;
        }
        else
        {
            s = "<a:nvGraphicFramePr>";
        }

        s += frameProperties.toString();
        s += "</a:nvGraphicFramePr>";

        return s;
    }
}
