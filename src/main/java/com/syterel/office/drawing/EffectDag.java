/*
 * Gathers optional image effects plus a type and name and writes them as an a:effectDag element.
 * It has the same members, copy logic and child order as EffectContainer; only the root tag
 * differs. Boolean effects become empty elements when true. A nested EffectContainer is copied and
 * written recursively, so its chain must end in null. clone hands back the result of copy.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class EffectDag
{
    private AlphaBiLevelEffect alphaBiLevel;
    private boolean alphaCeiling;
    private boolean alphaFloor;
    private AlphaInverseEffect alphaInverse;
    private AlphaModulateEffect alphaModulate;
    private AlphaModulateFixedEffect alphaModulateFixed;
    private AlphaInsetOutsetEffect alphaInsetOutset;
    private AlphaReplaceEffect alphaReplace;
    private RelativeOffsetEffect relativeOffset;
    private BiLevelEffect biLevel;
    private BlendEffect blend;
    private BlurEffect blur;
    private ColorChangeEffect colorChange;
    private SolidColorReplacement solidColorReplacement;
    private SoftEdgeEffect softEdge;
    /**
     * This EffectContainer can itself nest another container, so copy and toString descend through
     * the whole chain.
     */
    private EffectContainer effectContainer;
    private DuotoneEffect duotone;
    private FillEffect fillEffect;
    private FillOverlayEffect fillOverlay;
    private GlowEffect glow;
    private boolean grayscale;
    private HslEffect hsl;
    private InnerShadowEffect innerShadow;
    private LuminanceEffect luminance;
    private TintEffect tint;
    private OuterShadowEffect outerShadow;
    private PresetShadow presetShadow;
    private ReflectionEffect reflection;
    private TransformEffect transform;
    /**
     * Becomes an a:effect child with an escaped ref attribute when non-null.
     */
    private String effectRef;
    private String name;
    /**
     * Left at NONE, no type attribute is emitted.
     */
    private EffectContainerType type = EffectContainerType.NONE;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * Returns a new instance in which each non-null effect comes from its own copy method and each
     * flag, string and enum is assigned directly.
     */
    public EffectDag copy()
    {
        EffectDag copy = new EffectDag();
        
        if (alphaBiLevel != null)
        	copy.alphaBiLevel = alphaBiLevel.copy();
        
        copy.alphaCeiling = alphaCeiling;
        copy.alphaFloor = alphaFloor;
        
        if (alphaInverse != null)
        	copy.alphaInverse = alphaInverse.copy();
        
        if (alphaModulate != null)
        	copy.alphaModulate = alphaModulate.copy();
        
        if (alphaModulateFixed != null)
        	copy.alphaModulateFixed = alphaModulateFixed.copy();
        
        if (alphaInsetOutset != null)
        	copy.alphaInsetOutset = alphaInsetOutset.copy();
   
        if (alphaReplace != null)
        	copy.alphaReplace = alphaReplace.copy();
        
        if (biLevel != null)
        	copy.biLevel = biLevel.copy();
        
        if (blend != null)
        	copy.blend = blend.copy();
        
        if (blur != null)
        	copy.blur = blur.copy();
        
        if (colorChange != null)
        	copy.colorChange = colorChange.copy();
        
        if (solidColorReplacement != null)
        	copy.solidColorReplacement = solidColorReplacement.copy();

        // Copying this field recurses through every container nested beneath it.
        if (effectContainer != null)
        	copy.effectContainer = effectContainer.copy();

        if (duotone != null)
        	copy.duotone = duotone.copy();

        copy.effectRef = effectRef;
        
        if (fillEffect != null)
        	copy.fillEffect = fillEffect.copy();
        
        if (fillOverlay != null)
        	copy.fillOverlay = fillOverlay.copy();

        if (glow != null)
        	copy.glow = glow.copy();
        
        copy.grayscale = grayscale;
        
        if (hsl != null)
        	copy.hsl = hsl.copy();
        
        if (innerShadow != null)
        	copy.innerShadow = innerShadow.copy();
        
        if (luminance != null)
        	copy.luminance = luminance.copy();
        
        if (outerShadow != null)
        	copy.outerShadow = outerShadow.copy();

        if (presetShadow != null)
        	copy.presetShadow = presetShadow.copy();
        
        if (reflection != null)
        	copy.reflection = reflection.copy();
        
        if (relativeOffset != null)
        	copy.relativeOffset = relativeOffset.copy();
        
        if (softEdge != null)
        	copy.softEdge = softEdge.copy();
        
        if (tint != null)
        	copy.tint = tint.copy();
        
        if (transform != null)
        	copy.transform = transform.copy();
        
        copy.name = name;
        copy.type = type;
        
        return copy;
    }
    
    /**
     * Writes type and name as attributes, then the nested container, the effect reference and the
     * individual effects in the order below.
     */
    @Override
    public String toString()
    {
    	String str = "";
    	
    	if (type != EffectContainerType.NONE)
    	{
    		str += " type=\"" + DrawingEnumUtil.effectContainerToString(type) + "\"";
    	}
		
		if (name != null)
		{
			str += " name=\"" + Util.escapeXml(name) + "\"";
		}
		
		// Attributes are complete at this point; everything appended afterwards is a child
		// element.
		String xml = "<a:effectDag" + str + ">";
		
		// The nested container comes before every other child, so its XML always opens the element
		// body.
		if (effectContainer != null)
		{
			xml += effectContainer.toString();
		}
		
		if (effectRef != null)
		{
			xml += "<a:effect ref=\"" + Util.escapeXml(effectRef) + "\" />";
		}
		
		if (alphaBiLevel != null)
		{
			xml += alphaBiLevel.toString();
		}
		
		if (alphaCeiling)
		{
			xml += "<a:alphaCeiling/>";
		}
				
		if (alphaFloor)
		{
			xml += "<a:alphaFloor/>";
		}
		
		if (alphaInverse != null)
		{
			xml += alphaInverse.toString();
		}
		
		if (alphaModulate != null)
		{
			xml += alphaModulate.toString();
		}
		
		if (alphaModulateFixed != null)
		{
			xml += alphaModulateFixed.toString();
		}
		
		if (alphaInsetOutset != null)
		{
			xml += alphaInsetOutset.toString();
		}
		
		if (alphaReplace != null)
		{
			xml += alphaReplace.toString();
		}
				
		if (biLevel != null)
		{
			xml += biLevel.toString();
		}
		
		if (blend != null)
		{
			xml += blend.toString();
		}
		
		if (blur != null)
		{
			xml += blur.toString();
		}
		
		if (colorChange != null)
		{
			xml += colorChange.toString();
		}
		
		if (solidColorReplacement != null)
		{
			xml += solidColorReplacement.toString();
		}
		
		if (duotone != null)
		{
			xml += duotone.toString();
		}
						
		if (fillEffect != null)
		{
			xml += fillEffect.toString();
		}
		
		if (fillOverlay != null)
		{
			xml += fillOverlay.toString();
		}
				
		if (glow != null)
		{
			xml += glow.toString();
		}
		
		if (grayscale)
		{
			xml += "<a:grayscl/>";
		}
		
		if (hsl != null)
		{
			xml += hsl.toString();
		}
		
		if (innerShadow != null)
		{
			xml += innerShadow.toString();
		}
		
		if (luminance != null)
		{
			xml += luminance.toString();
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
		
		if (relativeOffset != null)
		{
			xml += relativeOffset.toString();
		}
		
		if (softEdge != null)
		{
			xml += softEdge.toString();
		}
		
		if (tint != null)
		{
			xml += tint.toString();
		}
		
		if (transform != null)
		{
			xml += transform.toString();
		}
		
		// The closing tag is always appended, so an instance with nothing set yields
		// "<a:effectDag></a:effectDag>".
		xml += "</a:effectDag>";
		
		return xml;
    }
}
