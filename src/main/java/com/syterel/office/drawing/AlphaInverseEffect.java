/*
 * Wraps an optional ColorChoice in an a:alphaInv element; copy() duplicates the color through its
 * own copy(), and clone() returns that result.
 */
package com.syterel.office.drawing;

public class AlphaInverseEffect 
{
	private ColorChoice color; 

	public AlphaInverseEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AlphaInverseEffect copy()
	{
		AlphaInverseEffect outputAlphaInverseEffect = new AlphaInverseEffect();
		outputAlphaInverseEffect.color = color != null ? color.copy() : null;

		return outputAlphaInverseEffect;
	}  

	public String toString() 
	{
		String s = "<a:alphaInv>";

		// With no color the output is the bare pair "<a:alphaInv></a:alphaInv>".
		if(color != null)
		{
			s += color.toString();
		}

		s += "</a:alphaInv>";

		return s;
	}

}
