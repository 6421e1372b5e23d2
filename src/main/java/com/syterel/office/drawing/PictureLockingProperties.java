/*
 * Renders the pic:cNvPicPr element, holding optional picture locking settings. copy() deep-copies
 * the locks when present, and toString() writes them inside the wrapper.
 */
package com.syterel.office.drawing;

public final class PictureLockingProperties
{
	private PictureLocking locks;
	
    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }
	
	PictureLockingProperties()
	{
		
	}
	
	/**
	 * A null locks field stays null in the copy.
	 */
	protected final PictureLockingProperties copy()
    {
		PictureLockingProperties copy = new PictureLockingProperties();
    	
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

        // The wrapper is always written; with no locks it becomes an empty open and close pair.
        if (locks != null)
        {
            s = "<pic:cNvPicPr>" + locks.toString();

            s += "</pic:cNvPicPr>";
        }
        else
        {
            s = "<pic:cNvPicPr></pic:cNvPicPr>";
        }

        return s;		
	}
}
