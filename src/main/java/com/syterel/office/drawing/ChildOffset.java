/*
 * Writes an a:chOff element with x and y attributes taken from toEmu() on two optional units;
 * copy() duplicates each unit.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class ChildOffset 
{
	private Unit x; 
	private Unit y; 

	public ChildOffset()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public ChildOffset copy()
    {
		ChildOffset outputChildOffset = new ChildOffset();
		outputChildOffset.x = x != null ? x.copy() : null;
		outputChildOffset.y = y != null ? y.copy() : null;
                
        return outputChildOffset;
    }  

	public String toString() 
	{
		String s = "<a:chOff";

		// A null coordinate drops its attribute, so a default instance serializes as "<a:chOff/>".
		if(x != null)
		{
			s += " x=\"" + x.toEmu() + "\"";
		}

		if(y != null)
		{
			s += " y=\"" + y.toEmu() + "\"";
		}

		s += "/>";

		return s;
	}

}
