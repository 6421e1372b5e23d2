/*
 * Describes an image reference plus a set of image effects, and serializes them as an a:blip
 * element. copy() builds a deep duplicate, copying each effect through its own copy() and the
 * image bytes into a fresh array. When image bytes are present, toString() first registers them
 * with the SharedObjects instance under an image relationship whose target is the encoded "media/"
 * path of fileName, writes the returned id as r:embed, and then appends each set effect in a fixed
 * order. isEmpty lets callers test the serialized text for the case with no attributes and no
 * effects.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class Blip 
{
	private AlphaBiLevelEffect alphaBiLevelEffect; 
	private boolean alphaCeiling; 
	private boolean alphaFloor; 
	private AlphaInverseEffect alphaInverseEffect; 
	private AlphaModulateEffect alphaModulateEffect; 
	private AlphaModulateFixedEffect alphaModulateFixedEffect; 
	private AlphaReplaceEffect alphaReplaceEffect;
	private BiLevelEffect biLevelEffect; 
	private BlurEffect blurEffect; 
	private ColorChangeEffect colorChangeEffect; 
	private SolidColorReplacement solidColorReplacement; 
	private DuotoneEffect duotoneEffect; 
	private FillOverlayEffect fillOverlayEffect; 
	private boolean grayscale; 
	private HslEffect hslEffect; 
	private LuminanceEffect luminanceEffect; 
	private TintEffect tintEffect; 
	/**
	 * Raw image bytes; null or empty means toString registers nothing and writes no r:embed
	 * attribute.
	 */
	private byte[] data;
	/**
	 * NONE is the "not set" marker and suppresses the cstate attribute.
	 */
	private BlipCompressionType compressionType = BlipCompressionType.NONE; 
	/**
	 * Read only when data is non-empty, where it is appended to "media/" and passed through
	 * Util.encodePath to form the relationship target.
	 */
	private String fileName;

	public Blip()
	{

	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public Blip copy()
    {
		Blip outputBlip = new Blip();
        outputBlip.alphaBiLevelEffect = alphaBiLevelEffect != null ? alphaBiLevelEffect.copy() : null;
        outputBlip.alphaCeiling = alphaCeiling;
        outputBlip.alphaFloor = alphaFloor;
        outputBlip.alphaInverseEffect = alphaInverseEffect != null ? alphaInverseEffect.copy() : null;
        outputBlip.alphaModulateEffect = alphaModulateEffect != null ? alphaModulateEffect.copy() : null;
        outputBlip.alphaModulateFixedEffect = alphaModulateFixedEffect != null ? alphaModulateFixedEffect.copy() : null;
        outputBlip.alphaReplaceEffect = alphaReplaceEffect != null ? alphaReplaceEffect.copy() : null;
        outputBlip.biLevelEffect = biLevelEffect != null ? biLevelEffect.copy() : null;
        outputBlip.blurEffect = blurEffect != null ? blurEffect.copy() : null;
        outputBlip.colorChangeEffect = colorChangeEffect != null ? colorChangeEffect.copy() : null;
        outputBlip.solidColorReplacement = solidColorReplacement != null ? solidColorReplacement.copy() : null;
        outputBlip.duotoneEffect = duotoneEffect != null ? duotoneEffect.copy() : null;
        outputBlip.fillOverlayEffect = fillOverlayEffect != null ? fillOverlayEffect.copy() : null;
        outputBlip.grayscale = grayscale;
        outputBlip.hslEffect = hslEffect != null ? hslEffect.copy() : null;
        outputBlip.luminanceEffect = luminanceEffect != null ? luminanceEffect.copy() : null;
        outputBlip.tintEffect = tintEffect != null ? tintEffect.copy() : null;
        
        // The byte array is duplicated rather than shared, so later changes to one Blip's bytes do
        // not reach the other; the scalar fields and the fileName string are assigned directly.
        if(data != null)
        {
            outputBlip.data = new byte[data.length];
            System.arraycopy(data, 0, outputBlip.data, 0, data.length);   
        }

        outputBlip.compressionType = compressionType;
        outputBlip.fileName = fileName;
        
        return outputBlip;
    } 

	public String toString() 
	{
		String relId = null;

		// Registration happens on every call with non-empty data, so serializing the same Blip
		// twice calls registerBytes twice.
		if (this.data != null && this.data.length > 0)
		{
			String target = Util.encodePath("media/" + fileName);     
			SharedObjects sharedObjects = SharedObjects.getInstance();

			RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", target);

			// The provisional id is "rId" followed by the array's hashCode(); it is only set on
			// the item, and the id written to the XML is whatever registerBytes returns, which
			// replaces it.
			relId = "rId" + data.hashCode();
			item.setId(relId);

			relId = sharedObjects.registerBytes(item, this.data);
		}

		String s = "";
		String attributes = "";
		
		if (compressionType != BlipCompressionType.NONE)
		{
			attributes += " cstate=\"" + DrawingEnumUtil.blipCompressionToString(compressionType) + "\"";
		}

		// relId stays null when there are no bytes, or when registerBytes returns null, and then
		// no r:embed attribute appears.
		if (relId != null)
		{
			attributes += " r:embed=\"" + Util.escapeXml(relId) + "\"";
		}

		s = "<a:blip" + attributes + ">";

		// Child order is fixed by this sequence of checks rather than by field order: duotone,
		// though declared among the earlier effects, is written last after tint. The boolean flags
		// write empty elements only when true.
		if (alphaBiLevelEffect != null)
		{
			s += alphaBiLevelEffect.toString();
		}

		if (alphaCeiling)
		{
			s += "<a:alphaCeiling/>";
		}

		if(alphaFloor)
		{
			s += "<a:alphaFloor/>";
		}

		if(alphaInverseEffect != null)
		{
			s += alphaInverseEffect.toString();
		}

		if(alphaModulateEffect != null)
		{
			s += alphaModulateEffect.toString();
		}

		if(alphaModulateFixedEffect != null)
		{
			s += alphaModulateFixedEffect.toString();
		}

		if(alphaReplaceEffect != null)
		{
			s += alphaReplaceEffect.toString();
		}

		if(biLevelEffect != null)
		{
			s += biLevelEffect.toString();
		}

		if(blurEffect != null)
		{
			s += blurEffect.toString();
		}

		if(colorChangeEffect != null)
		{
			s += colorChangeEffect.toString();
		}

		if(solidColorReplacement != null)
		{
			s += solidColorReplacement.toString();
		}

		if(fillOverlayEffect != null)
		{
			s += fillOverlayEffect.toString();
		}

		if(grayscale)
		{
			s += "<a:grayscl/>";
		}

		if(hslEffect != null)
		{
			s += hslEffect.toString();
		}

		if(luminanceEffect != null)
		{
			s += luminanceEffect.toString();
		}

		if(tintEffect != null)
		{
			s += tintEffect.toString();
		}

		if(duotoneEffect != null)
		{
			s += duotoneEffect.toString();
		}

		s += "</a:blip>";

		return s;
	}

	/**
	 * Matches only the exact string produced when compressionType is NONE, no bytes are present
	 * and no effect or flag is set; any attribute or child makes it false. A null argument throws
	 * NullPointerException from equals.
	 */
	public static boolean isEmpty(String s) 
	{
		if (s.equals("<a:blip></a:blip>")) 
		{
			return true;
		}

		return false;
	}

}
