/*
 * Holds an optional radius and serializes it as an a:alphaOutset element; copy() builds an
 * independent duplicate and clone() simply returns it.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class AlphaInsetOutsetEffect 
{
	/**
	 * A null radius means no rad attribute is written; otherwise toEmu() supplies its value.
	 */
	private Unit radius; 

	public AlphaInsetOutsetEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

	public AlphaInsetOutsetEffect copy()
    {
        AlphaInsetOutsetEffect outputAlphaInsetOutsetEffect = new AlphaInsetOutsetEffect();
        outputAlphaInsetOutsetEffect.radius = radius != null ? radius.copy() : null;        
        
        return outputAlphaInsetOutsetEffect;
    }  

	public String toString() 
	{
		String s = "<a:alphaOutset";

		if(radius != null)
		{
			s += " rad=\"" + radius.toEmu() + "\"";
		}

		s += "/>";

		return s;
	}

}
