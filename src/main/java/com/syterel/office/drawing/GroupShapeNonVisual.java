/*
 * Builds the a:nvGrpSpPr element for a group shape from its drawing properties and its group
 * properties. copy() deep-copies both parts, toString() nests them inside the wrapper, and
 * isEmpty() tests a rendered string for the bare wrapper.
 */
package com.syterel.office.drawing;

public final class GroupShapeNonVisual
{
	private GroupShapeProperties2 groupProperties = new GroupShapeProperties2();
    private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();

    @Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    GroupShapeNonVisual()
    {

    }

    /**
     * Both fields are non-null from their initializers, so each is copied directly.
     */
    public final GroupShapeNonVisual copy()
    {
    	GroupShapeNonVisual copy = new GroupShapeNonVisual();
    	
    	copy.groupProperties = groupProperties.copy();
    	copy.drawingProperties = drawingProperties.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        String dp = drawingProperties.toString();
        String s;

        // Drawing properties are written only when NonVisualDrawingProperties.isEmpty rejects
        // them; the group properties are then always appended.
        if (!NonVisualDrawingProperties.isEmpty(dp))
        {
            s = "<a:nvGrpSpPr>" + dp;
        }
        else
        {
            s = "<a:nvGrpSpPr>";
        }

        s += groupProperties.toString();
        s += "</a:nvGrpSpPr>";

        return s;
    }

    /**
     * Exact string comparison: only the wrapper with nothing at all between its tags counts as
     * empty.
     */
    static boolean isEmpty(String s)
    {
        if (s.equals("<a:nvGrpSpPr></a:nvGrpSpPr>"))
        {
            return true;
        }

        return false;
    }
}
