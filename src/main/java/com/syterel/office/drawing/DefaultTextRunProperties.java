/*
 * Models the default character formatting for a run of DrawingML text and writes it as an a:defRPr
 * element. Scalar settings become attributes of the start tag, and nested formatting objects
 * become child elements. Each one is left out while it still holds its unset marker: null, NONE, a
 * negative number, Integer.MIN_VALUE or a default flag. copy builds a new instance by calling copy
 * on every non-null nested object, and clone returns that copy. isEmptyXml lets a caller recognise
 * the output of an instance in which nothing is set.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class DefaultTextRunProperties
{
    private boolean kumimoji;
    private String language;
    private boolean noProof;
    private boolean normalizeHeight;
    /**
     * Font size in points, since toString writes it as sz in hundredths of a point; the default 0
     * lies outside the written range and so acts as unset.
     */
    private double fontSize;
    private PictureFill pictureFill;
    private ComplexScriptFont complexScriptFont;
    private EastAsianFont eastAsianFont;
    private EffectDag effectDag;
    private EffectList effectList;
    private GradientFill gradientFill;
    private GroupFill groupFill;
    private HighlightColor highlight;
    private LatinFont latinFont;
    private Outline outline;
    private NoFill noFill;
    private PatternFill patternFill;
    private SolidFill solidFill;
    private SymbolFont symbolFont;
    private UnderlineFill underlineFill;
    /**
     * When true, an empty a:uFillTx child is written; underlineLineText does the same with
     * a:uLnTx.
     */
    private boolean underlineFillText;
    private UnderlineStroke underlineStroke;
    private boolean underlineLineText;
    private String alternateLanguage;
    private boolean bold;
    /**
     * Integer.MIN_VALUE marks an unset baseline; every larger value, including 0 and negatives, is
     * written.
     */
    private int baseline = Integer.MIN_VALUE;
    private String bookmark;
    private TextCapsType caps = TextCapsType.NONE;
    /**
     * Defaults to true, and only the false case is written, as dirty="0"; smartTagClean follows
     * the same inverted rule.
     */
    private boolean dirty = true;
    private boolean error;
    private boolean italic;
    /**
     * -1 marks unset kerning; any value of 0 or more is written as kern.
     */
    private int kerning = -1;
    private boolean smartTagClean = true;
    /**
     * -1 marks no smart tag id; 0 and above are written as smtId.
     */
    private int smartTagId = -1;
    /**
     * Integer.MIN_VALUE marks unset spacing, so negative spacing such as -50 is still written as
     * spc="-50".
     */
    private int spacing = Integer.MIN_VALUE;
    private TextStrikeType strike = TextStrikeType.NONE;
    private TextUnderlineType underline = TextUnderlineType.NONE;
    
    /**
     * Returns copy() without calling Object.clone, so no CloneNotSupportedException is thrown here
     * and the result is always a DefaultTextRunProperties.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * Starts from a fresh instance and overwrites every field, so the result matches this one
     * field for field. Nested objects go through their own copy methods.
     */
    public DefaultTextRunProperties copy()
    {
        DefaultTextRunProperties copy = new DefaultTextRunProperties();
        
        // The null check leaves the copy's field null when this one is unset and avoids calling
        // copy on null.
        if (pictureFill != null)
            copy.pictureFill = pictureFill.copy();
        
        if (complexScriptFont != null)
            copy.complexScriptFont = complexScriptFont.copy();
        
        if (eastAsianFont != null)
            copy.eastAsianFont = eastAsianFont.copy();
        
        if (effectDag != null)
            copy.effectDag = effectDag.copy();
        
        if (effectList != null)
            copy.effectList = effectList.copy();
        
        if (gradientFill != null)
            copy.gradientFill = gradientFill.copy();

        if (groupFill != null)
            copy.groupFill = groupFill.copy();
        
        if (highlight != null)
            copy.highlight = highlight.copy();
        
        if (latinFont != null)
            copy.latinFont = latinFont.copy();
        
        if (outline != null)
            copy.outline = outline.copy();
        
        if (noFill != null)
            copy.noFill = noFill.copy();
        
        if (patternFill != null)
            copy.patternFill = patternFill.copy();
        
        if (solidFill != null)
            copy.solidFill = solidFill.copy();
        
        if (symbolFont != null)
            copy.symbolFont = symbolFont.copy();
        
        if (underlineFill != null)
            copy.underlineFill = underlineFill.copy();
        
        copy.underlineFillText = underlineFillText;
        
        if (underlineStroke != null)
            copy.underlineStroke = underlineStroke.copy();

        copy.underlineLineText = underlineLineText;
        
        // Strings and enum constants are assigned directly; strings are immutable and enum
        // constants are singletons, so sharing them ties no state together.
        copy.alternateLanguage = alternateLanguage;
        copy.bold = bold;
        copy.baseline = baseline;
        copy.bookmark = bookmark;
        copy.caps = caps;
        copy.dirty = dirty;
        copy.error = error;
        copy.italic = italic;
        copy.kerning = kerning;
        copy.kumimoji = kumimoji;
        copy.language = language;
        copy.noProof = noProof;
        copy.normalizeHeight = normalizeHeight;
        copy.smartTagClean = smartTagClean;
        copy.smartTagId = smartTagId;
        copy.spacing = spacing;
        copy.strike = strike;
        copy.fontSize = fontSize;
        copy.underline = underline;
        
        return copy;
    }

    /**
     * Builds the attribute string first, then wraps it in the start tag and appends the child
     * elements in a fixed order. The output does not depend on the order in which fields were set.
     */
    @Override
    public String toString()
    {
        String str = "";
        
        if (kumimoji)
            str += " kumimoji=\"1\"";
        
        if (language != null)
            str += " lang=\"" + Util.escapeXml(language) + "\"";
        
        if (alternateLanguage != null)
        	str += " altLang=\"" + Util.escapeXml(alternateLanguage) + "\"";
        
        // Only sizes from 1 to 4000 points are written, multiplied by 100 and truncated to int:
        // 12.5 gives sz="1250", while 0 or 4500 writes no sz at all.
        if (fontSize >= 1 && fontSize <= 4000)
        	str += " sz=\"" + ((int)(fontSize * 100)) + "\"";
        
        if (bold)
            str += " b=\"1\"";

        if (italic)
        	str += " i=\"1\"";
        
        if (underline != TextUnderlineType.NONE)
        	str += " u=\"" + DrawingEnumUtil.textUnderlineToString(underline) + "\"";
        
        if (strike != TextStrikeType.NONE)
        	str += " strike=\"" + DrawingEnumUtil.textStrikeToString(strike) + "\"";
        
        if (kerning >= 0)
        	str += " kern=\"" + kerning + "\"";
        
        if (caps != TextCapsType.NONE)
        	str += " cap=\"" + DrawingEnumUtil.textCapsToString(caps) + "\"";
        
        if (spacing > Integer.MIN_VALUE)
        	str += " spc=\"" + spacing + "\"";
        
        if (normalizeHeight)
        	str += " normalizeH=\"1\"";
        
        if (baseline > Integer.MIN_VALUE)
        	str += " baseline=\"" + baseline + "\"";
        
        if (noProof)
        	str += " noProof=\"1\"";
        
        if (!dirty)
        	str += " dirty=\"0\"";
        
        if (error)
        	str += " err=\"1\"";

        if (!smartTagClean)
        	str += " smtClean=\"0\"";
        
        if (smartTagId >= 0)
        	str += " smtId=\"" + smartTagId + "\"";
        
        if (bookmark != null)
        	str += " bmk=\"" + Util.escapeXml(bookmark) + "\"";
        
        String xml = "<a:defRPr" + str + ">";
    	
        // Children go in this order: outline, fills, effects, highlight, underline line, underline
        // fill, then the four fonts. Reordering these blocks changes the emitted child sequence.
        if (outline != null)
        	xml += outline.toString();

    	if (noFill != null)
        	xml += noFill.toString();
    	
    	if (solidFill != null)
        	xml += solidFill.toString();
    	
    	if (gradientFill != null)
        	xml += gradientFill.toString();
    	
    	if (pictureFill != null)
        	xml += pictureFill.toString();

    	if (patternFill != null)
        	xml += patternFill.toString();

    	if (groupFill != null)
        	xml += groupFill.toString();

    	if (effectList != null)
        	xml += effectList.toString();
    	
    	if (effectDag != null)
        	xml += effectDag.toString();
    	
    	if (highlight != null)
        	xml += highlight.toString();

    	if (underlineLineText)
        	xml += "<a:uLnTx/>";
    	
    	if (underlineStroke != null)
        	xml += underlineStroke.toString();
    	
    	if (underlineFillText)
        	xml += "<a:uFillTx/>";
    	
    	if (underlineFill != null)
        	xml += underlineFill.toString();
    	
    	if (latinFont != null)
        	xml += latinFont.toString();
    	
    	if (eastAsianFont != null)
        	xml += eastAsianFont.toString();
    	
    	if (complexScriptFont != null)
        	xml += complexScriptFont.toString();
    	
    	if (symbolFont != null)
        	xml += symbolFont.toString();
        
    	// The closing tag is always appended, even with no children, which keeps the empty form a
    	// fixed string.
    	xml += "</a:defRPr>";
    			
        return xml;
    }

    /**
     * True only for the exact string a fresh instance produces. Its fontSize 0, dirty true,
     * smartTagClean true and other unset markers add no attribute and no child, and any set value
     * changes the string. A null argument throws NullPointerException.
     */
    static boolean isEmptyXml(String xml)
    {
    	return xml.equals("<a:defRPr></a:defRPr>");
    }
}
