/*
 * Renders the a:cNvSpPr element, with a text-box flag and optional shape locking settings. copy()
 * copies the flag and deep-copies the locks, and toString() writes the flag as an attribute and
 * the locks as a child.
 */
package com.syterel.office.drawing;

public final class ShapeProperties2
{
	private ShapeLocking locks;
	private boolean textBox;

	@Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }
	
	protected final ShapeProperties2 copy()
    {
		ShapeProperties2 copy = new ShapeProperties2();
    	
    	if (locks != null)
        {
    		copy.locks = locks.copy();
        }
    	
    	copy.textBox = textBox;
    	
    	return copy;
    }

	@Override
	public final String toString() 
	{
		String s = "<a:cNvSpPr";

        // The txBox attribute appears as "1" only when the flag is true; false writes nothing.
        if (textBox)
        {
            s += " txBox=\"1\"";
        }

        s += ">";

        // With null locks the element is still written as an empty open and close pair.
        if (locks != null)
        {
            s += locks.toString();
        }

        s += "</a:cNvSpPr>";

        return s;
	}
}
