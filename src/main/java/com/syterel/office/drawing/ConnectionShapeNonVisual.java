/*
 * Builds the a:nvCxnSpPr element for a connection shape from its drawing properties and connection
 * properties. copy() deep-copies both parts, and toString() nests their markup inside the wrapper.
 */
package com.syterel.office.drawing;

public final class ConnectionShapeNonVisual
{
	private ConnectionShapeProperties connectionProperties = new ConnectionShapeProperties();
    private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();

    @Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * Both fields are set by their initializers and are only reassigned here, to copies, so
     * neither is null-checked.
     */
    public final ConnectionShapeNonVisual copy()
    {
    	ConnectionShapeNonVisual copy = new ConnectionShapeNonVisual();
    	
    	copy.connectionProperties = connectionProperties.copy();
    	copy.drawingProperties = drawingProperties.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        // The drawing properties are written only when NonVisualDrawingProperties.isEmpty rejects
        // their markup; the connection properties always follow, so the wrapper is never bare.
        String dp = drawingProperties.toString();
        String s;

        if (!NonVisualDrawingProperties.isEmpty(dp))
        {
            s = "<a:nvCxnSpPr>" + dp;
        }
        else
        {
            s = "<a:nvCxnSpPr>";
        }

        s += connectionProperties.toString();
        s += "</a:nvCxnSpPr>";

        return s;
    }
}
