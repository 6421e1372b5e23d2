/*
 * Holds eight optional effects and writes the non-null ones inside an a:effectLst element. copy
 * duplicates each through its own copy method, and clone returns that copy.
 */
package com.syterel.office.drawing;

public class EffectList
{
    private BlurEffect blur;
    private FillOverlayEffect fillOverlay;
    private GlowEffect glow;
    private InnerShadowEffect innerShadow;
    private OuterShadowEffect outerShadow;
    private PresetShadow presetShadow;
    private ReflectionEffect reflection;
    private SoftEdgeEffect softEdge;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public EffectList copy()
    {
        EffectList copy = new EffectList();
        
        if (blur != null)
        {
        	copy.blur = blur.copy();
        }
        
        if (fillOverlay != null)
        {
        	copy.fillOverlay = fillOverlay.copy();
        }
        
        if (glow != null)
        {
        	copy.glow = glow.copy();
        }
        
        if (innerShadow != null)
        {
        	copy.innerShadow = innerShadow.copy();
        }
        
        if (outerShadow != null)
        {
        	copy.outerShadow = outerShadow.copy();
        }

        if (presetShadow != null)
        {
        	copy.presetShadow = presetShadow.copy();
        }
        
        if (reflection != null)
        {
        	copy.reflection = reflection.copy();
        }
        
        if (softEdge != null)
        {
        	copy.softEdge = softEdge.copy();
        }
        
        return copy;
    }

    @Override
    public String toString()
    {
    	// Children are appended in this order: blur, fill overlay, glow, inner shadow, outer
    	// shadow, preset shadow, reflection, soft edge. The order does not depend on when the
    	// fields were set.
    	String xml = "<a:effectLst>";

		if (blur != null)
		{
			xml += blur.toString();
		}
		
		if (fillOverlay != null)
		{
			xml += fillOverlay.toString();
		}
		
		if (glow != null)
		{
			xml += glow.toString();
		}
		
		if (innerShadow != null)
		{
			xml += innerShadow.toString();
		}
		
		if (outerShadow != null)
		{
			xml += outerShadow.toString();
		}

		if (presetShadow != null)
		{
			xml += presetShadow.toString();
		}
		
		if (reflection != null)
		{
			xml += reflection.toString();
		}
		
		if (softEdge != null)
		{
			xml += softEdge.toString();
		}
		
		// The closing tag is always written, so with no effects set the result is
		// "<a:effectLst></a:effectLst>".
		xml += "</a:effectLst>";
		
    	return xml;
    }
}
