/*
 * Builds the pic:nvPicPr element for a picture from its pic:cNvPr drawing properties and its
 * locking properties. copy() deep-copies both parts, toString() nests them inside the wrapper, and
 * isEmpty() tests a rendered string for the bare wrapper.
 */
package com.syterel.office.drawing;

public final class PictureNonVisual
{
	private PictureDrawingProperties properties = new PictureDrawingProperties();
    private PictureLockingProperties locks = new PictureLockingProperties();

    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    PictureNonVisual()
    {

    }

    /**
     * Both fields are non-null from their initializers and are copied without checks.
     */
    protected final PictureNonVisual copy()
    {
    	PictureNonVisual copy = new PictureNonVisual();
    	
    	copy.properties = properties.copy();
    	copy.locks = locks.copy();
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        String p = properties.toString();
        String s;

        if (!DrawingNonVisualProperties.isEmpty(p))
        {
            s = "<pic:nvPicPr>" + p;
        }
        else
        {
            s = "<pic:nvPicPr>";
        }

        // The locking properties always add their own wrapper, even with no locks set, before the
        // closing tag.
        s += locks.toString();
        s += "</pic:nvPicPr>";

        return s;
    }

    /**
     * Exact comparison: only a wrapper with nothing between its tags matches.
     */
    static boolean isEmpty(String s)
    {
        if (s.equals("<pic:nvPicPr></pic:nvPicPr>"))
        {
            return true;
        }

        return false;
    }
}
