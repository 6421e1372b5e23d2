/*
 * Holds the two colors of a duotone effect, copies them through their own copy methods and writes
 * them as an a:duotone element.
 */
package com.syterel.office.drawing;

public class DuotoneEffect
{
    private ColorChoice firstColor;
    private ColorChoice secondColor;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public DuotoneEffect copy()
    {
        DuotoneEffect copy = new DuotoneEffect();
        
        if (firstColor != null)
        {
        	copy.firstColor = firstColor.copy();
        }
        
        if (secondColor != null)
        {
        	copy.secondColor = secondColor.copy();
        }
        
        return copy;
    }

    @Override
    public String toString()
    {
    	// The first color is written before the second, and a null color is skipped, so the
    	// element may hold zero, one or two color children.
    	String xml = "<a:duotone>";
    	
        if (firstColor != null)
        {
        	xml += firstColor.toString();
        }
        
        if (secondColor != null)
        {
        	xml += secondColor.toString();
        }
        
    	xml += "</a:duotone>";
    	
    	return xml;
    }
}
