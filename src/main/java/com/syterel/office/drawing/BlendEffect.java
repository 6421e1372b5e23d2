/*
 * Writes an a:blend element whose blend attribute text comes from DrawingEnumUtil and whose
 * content is an optional EffectContainer; copy() deep-copies the container and assigns the enum
 * value.
 */
package com.syterel.office.drawing;

public class BlendEffect 
{
	private EffectContainer container; 
	/**
	 * NONE is the "not set" marker: toString omits the blend attribute for it.
	 */
	private BlendMode blendMode = BlendMode.NONE; 

	public BlendEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BlendEffect copy()
	{
		BlendEffect outputBlendEffect = new BlendEffect();		
		outputBlendEffect.container = container != null ? container.copy() : null;
		outputBlendEffect.blendMode = blendMode;
		
		return outputBlendEffect;
	}  

	public String toString() 
	{
		String s = "<a:blend";

		if(blendMode != BlendMode.NONE)
		{
			s += " blend=\"" + DrawingEnumUtil.blendModeToString(blendMode) + "\"";
		}

		s += ">";

		if(container != null)
		{
			s += container.toString();
		}

		s += "</a:blend>";

		return s;
	}
	
}
