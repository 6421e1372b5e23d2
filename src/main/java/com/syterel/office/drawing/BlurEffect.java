/*
 * Serializes an a:blur element with an optional radius and a grow flag; copy() copies the radius
 * and the flag, and clone() returns copy().
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class BlurEffect 
{
	private boolean grow; 
	private Unit radius; 

	public BlurEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BlurEffect copy()
	{
		BlurEffect outputBlurEffect = new BlurEffect();
		outputBlurEffect.grow = grow;
		outputBlurEffect.radius = radius != null ? radius.copy() : null;
		
		return outputBlurEffect;
	}  

	public String toString() 
	{	
		String s = "<a:blur";

		if(radius != null)
		{
			s += " rad=\"" + radius.toEmu() + "\"";
		}

		// grow is written only when true, as "1"; false produces no attribute rather than "0".
		if(grow)
		{
			s += " grow=\"1\"";
		}

		s += "/>";

		return s;
	}

}
