/*
 * Groups an anchor point, a normal vector and an up vector into an a:backdrop element by
 * concatenating each part's own toString() output; copy() copies each part through its copy()
 * method and keeps nulls as null.
 */
package com.syterel.office.drawing;

public class Backdrop 
{
	private AnchorPoint anchorPoint; 
	private NormalVector normalVector; 
	private UpVector upVector; 

	public Backdrop()
	{

	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

	public Backdrop copy()
    {
        Backdrop outputBackdrop = new Backdrop();
        outputBackdrop.anchorPoint = anchorPoint != null ? anchorPoint.copy() : null;
        outputBackdrop.normalVector = normalVector != null ? normalVector.copy() : null;
        outputBackdrop.upVector = upVector != null ? upVector.copy() : null;
        
        return outputBackdrop;
    } 

    public String toString()
    {
    	// Children are written in the fixed order anchor, normal, up, and any null part is
    	// skipped, so an empty Backdrop yields "<a:backdrop></a:backdrop>".
    	String s = "<a:backdrop>";

    	if(anchorPoint != null)
    	{
    		s += anchorPoint.toString();
    	}

    	if(normalVector != null)
    	{
    		s += normalVector.toString();
    	}

    	if(upVector != null)
    	{
    		s += upVector.toString();
    	}

    	s += "</a:backdrop>";

        return s;
    }

}
