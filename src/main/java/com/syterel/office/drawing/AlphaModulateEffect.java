/*
 * Serializes an a:alphaMod element around the text of an optional EffectContainer; copy()
 * deep-copies the container, and clone() delegates to copy().
 */
package com.syterel.office.drawing;

public class AlphaModulateEffect 
{
	private EffectContainer container; 

	public AlphaModulateEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public AlphaModulateEffect copy()
	{
		AlphaModulateEffect outputAlphaModulateEffect = new AlphaModulateEffect();
		outputAlphaModulateEffect.container = container != null ? container.copy() : null;
				
		return outputAlphaModulateEffect;
	}  

	public String toString() 
	{	
		String s = "<a:alphaMod>";

		// A null container leaves the element with no content.
		if(container != null)
		{
			s += container.toString();
		}

		s += "</a:alphaMod>";

		return s;
	}

}
