/*
 * Renders the a:uFill element for an underline fill, holding up to six kinds of fill. copy()
 * deep-copies whichever fills are set, and toString() writes each non-null fill inside the
 * wrapper.
 */
package com.syterel.office.drawing;

public class UnderlineFill
{
	/**
	 * Every fill starts null; toString writes each one that is set, so setting more than one
	 * yields several fill children.
	 */
	private NoFill noFill;
    private SolidFill solidFill;
    private GradientFill gradientFill;
    private PictureFill pictureFill;
    private PatternFill patternFill;
    private GroupFill groupFill;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * Fills are copied in a different order from the one used for output; each field is
     * independent, so the order has no effect on the result.
     */
    public UnderlineFill copy()
    {
    	UnderlineFill copy = new UnderlineFill();
    	
    	if (pictureFill != null)
        {
            copy.pictureFill = pictureFill.copy();
        }
    	
    	if (gradientFill != null)
        {
            copy.gradientFill = gradientFill.copy();
        }
    	
    	if (groupFill != null)
        {
            copy.groupFill = groupFill.copy();
        }
    	
    	if (noFill != null)
        {
            copy.noFill = noFill.copy();
        }
    	
    	if (patternFill != null)
        {
            copy.patternFill = patternFill.copy();
        }
    	
    	if (solidFill != null)
        {
            copy.solidFill = solidFill.copy();
        }

        return copy;
    }

    @Override
    public String toString()
    {
        // The wrapper is always written; with every fill null the result is an empty a:uFill pair.
        String s = "<a:uFill>";

        // Output order is no fill, solid, gradient, picture, pattern, then group.
        if (noFill != null)
        {
            s += noFill.toString();
        }

        if (solidFill != null)
        {
            s += solidFill.toString();
        }

        if (gradientFill != null)
        {
            s += gradientFill.toString();
        }

        if (pictureFill != null)
        {
            s += pictureFill.toString();
        }

        if (patternFill != null)
        {
            s += patternFill.toString();
        }

        if (groupFill != null)
        {
            s += groupFill.toString();
        }
        
        s += "</a:uFill>";
        
        return s;
    }
}
