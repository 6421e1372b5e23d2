/*
 * Writes an a:chExt element with cx taken from width and cy from height, each via toEmu() and
 * omitted when null; copy() duplicates both units.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class ChildExtents 
{
	private Unit width; 
	private Unit height; 

	public ChildExtents()
	{

	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public ChildExtents copy()
    {
		ChildExtents outputChildExtents = new ChildExtents();
		outputChildExtents.height = height != null ? height.copy() : null;
		outputChildExtents.width = width != null ? width.copy() : null;
                
        return outputChildExtents;
    } 

	public String toString() 
	{
		String s = "<a:chExt";

		// The order is cx then cy regardless of field order; both null gives "<a:chExt/>".
		if(width != null)
		{
			s += " cx=\"" + width.toEmu() + "\"";
		}

		if(height != null)
		{
			s += " cy=\"" + height.toEmu() + "\"";
		}

		s += "/>";

		return s;
	}

}
