/*
 * Holds three optional coordinates and writes them as attributes of an a:anchor element, each
 * converted with toEmu(); copy() duplicates every coordinate.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class AnchorPoint 
{
	private Unit x;
	private Unit y;
	private Unit z;
		
	public AnchorPoint() 
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

	public AnchorPoint copy()
    {
        AnchorPoint outputAnchorPoint = new AnchorPoint();
        outputAnchorPoint.x = x != null ? x.copy() : null;
        outputAnchorPoint.y = y != null ? y.copy() : null;
        outputAnchorPoint.z = z != null ? z.copy() : null;

        return outputAnchorPoint;
    }  

	public String toString()
	{	
		String result = "";
		
		// Each null coordinate drops its attribute, so with all three null the result is
		// "<a:anchor/>"; the attribute order is always x, y, z.
		if(x != null)
        {
            result += " x=\"" + x.toEmu() + "\"";
        }
		
		if(y != null) 
		{
			result += " y=\"" + y.toEmu() + "\"";
		}
		
		if(z != null) 
		{
			result += " z=\"" + z.toEmu() + "\"";
		}
		
		return "<a:anchor" + result + "/>";
	}

}
