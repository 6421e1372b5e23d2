/*
 * Renders the a:cNvGraphicFramePr element, holding optional graphic frame locking settings. copy()
 * deep-copies the locks when present, and toString() writes them inside the wrapper.
 */
package com.syterel.office.drawing;

public final class GraphicFrameProperties
{
	private GraphicFrameLocking locks;
	
	@Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }
	
	/**
	 * A null locks field stays null in the copy.
	 */
	public final GraphicFrameProperties copy()
    {
		GraphicFrameProperties copy = new GraphicFrameProperties();
    	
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

        // The wrapper is always written; with no locks it is an empty open and close pair.
        if (locks != null)
        {
            s = "<a:cNvGraphicFramePr>" + locks.toString();

            s += "</a:cNvGraphicFramePr>";
        }
        else
        {
            s = "<a:cNvGraphicFramePr></a:cNvGraphicFramePr>";
        }

        return s;		
	}
}
