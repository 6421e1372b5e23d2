/*
 * Holds a three-component up vector and renders it as an a:up element. copy() deep-copies each set
 * component, and toString() writes each one as an attribute in EMU.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class UpVector
{
	private Unit dx;
    private Unit dy;
    private Unit dz;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * A null component stays null in the copy.
     */
    public UpVector copy()
    {
    	UpVector copy = new UpVector();
    	
    	if (dx != null)
        {
            copy.dx = dx.copy();
        }
    	
    	if (dy != null)
        {
            copy.dy = dy.copy();
        }
    	
    	if (dz != null)
        {
            copy.dz = dz.copy();
        }
    	
    	return copy;
    }

    @Override
    public String toString()
    {
        // Each null component is left out; with all three null the result is the bare <a:up/> tag.
        String s = "";

        if (dx != null)
        {
            s += " dx=\"" + dx.toEmu() + "\"";
        }

        if (dy != null)
        {
            s += " dy=\"" + dy.toEmu() + "\"";
        }

        if (dz != null)
        {
        	s += " dz=\"" + dz.toEmu() + "\"";
        }

        return "<a:up" + s + "/>";
    }
}
