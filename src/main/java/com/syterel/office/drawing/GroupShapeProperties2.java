/*
 * Renders the a:cNvGrpSpPr element, holding optional group shape locking settings. copy()
 * deep-copies the locks when present, and toString() writes them inside the wrapper.
 */
package com.syterel.office.drawing;

public final class GroupShapeProperties2
{
	private GroupShapeLocking locks;
	
	@Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }
	
	/**
	 * Null locks stay null in the copy.
	 */
	protected final GroupShapeProperties2 copy()
    {
		GroupShapeProperties2 copy = new GroupShapeProperties2();
    	
    	if (locks != null)
        {
    		copy.locks = locks.copy();
        }
    	
    	return copy;
    }
	
	@Override
	public final String toString() 
	{
		String s = "";

        // The wrapper is written either way; with no locks it is an empty open and close pair.
        if (locks != null)
        {
            s = "<a:cNvGrpSpPr>" + locks.toString();

            s += "</a:cNvGrpSpPr>";
        }
        else
        {
            s = "<a:cNvGrpSpPr></a:cNvGrpSpPr>";
        }

        return s;		
	}
}
