/*
 * Holds the run formatting for a paragraph's end mark and writes it out as an a:endParaRPr XML
 * element. Each scalar field becomes an attribute only when it differs from its default or
 * sentinel value. Each non-null child object is then appended through its own toString, in a fixed
 * element order. copy builds a new instance by calling copy on each non-null child and assigning
 * scalars, strings and enums directly, and clone delegates to it.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class EndParagraphTextRunProperties
{
	private String      alternateLanguage;
	/**
	 * Integer.MIN_VALUE marks the baseline as unset, and toString writes it only when it is
	 * greater, so any other int, negatives included, is emitted.
	 */
	private int         baseline = Integer.MIN_VALUE;
	private boolean     bold;
	private String      bookmark;
	private TextCapsType caps = TextCapsType.NONE;
	/**
	 * Defaults to true, so toString emits dirty="0" only after it has been cleared; smartTagClean
	 * follows the same inverted rule.
	 */
	private boolean     dirty = true;
	private boolean     error;
	private boolean     italic;
	/**
	 * Negative means unset, so kern is written for 0 and above.
	 */
	private int kerning = -1;
	private boolean     kumimoji;
	private String      language;
	private boolean     noProof;
	private boolean     normalizeHeight;
	private boolean     smartTagClean = true;
	/**
	 * -1 means no smart tag id, so smtId is written for 0 and above.
	 */
	private int         smartTagId = -1;
	/**
	 * Uses the same Integer.MIN_VALUE sentinel as baseline before spc is written.
	 */
	private int         spacing = Integer.MIN_VALUE;
	private TextStrikeType strike = TextStrikeType.NONE;
	/**
	 * Size in points. The default of 0 falls outside the 1 to 4000 window that toString accepts,
	 * so an unset size is never written.
	 */
	private double      fontSize;
	private TextUnderlineType underline = TextUnderlineType.NONE;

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
	private boolean underlineFillText;
	private UnderlineStroke underlineStroke;
	private boolean underlineLineText;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Never actually throws, because Object.clone is not invoked and Cloneable is not
		// required.
		return copy();
	}

	/**
	 * Each non-null child gets the result of its own copy() rather than the shared reference.
	 * Strings are immutable and enums are singletons, so those are assigned as they are.
	 */
	public EndParagraphTextRunProperties copy()
	{
		EndParagraphTextRunProperties copy = new EndParagraphTextRunProperties();

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}

		if (complexScriptFont != null)
		{
			copy.complexScriptFont = complexScriptFont.copy();
		}

		if (eastAsianFont != null)
		{
			copy.eastAsianFont = eastAsianFont.copy();
		}

		if (effectDag != null)
		{
			copy.effectDag = effectDag.copy();
		}

		if (effectList != null)
		{
			copy.effectList = effectList.copy();
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}

		if (groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}

		if (highlight != null)
		{
			copy.highlight = highlight.copy();
		}

		if (latinFont != null)
		{
			copy.latinFont = latinFont.copy();
		}

		if (outline != null)
		{
			copy.outline = outline.copy();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (symbolFont != null)
		{
			copy.symbolFont = symbolFont.copy();
		}

		if (underlineFill != null)
		{
			copy.underlineFill = underlineFill.copy();
		}

		copy.underlineFillText = underlineFillText;

		if (underlineStroke != null)
		{
			copy.underlineStroke = underlineStroke.copy();
		}

		copy.underlineLineText = underlineLineText;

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

	@Override
	public String toString()
	{
		String attributes = "";

		if(kumimoji)
		{
			attributes = attributes + " kumimoji=\"1\"";
		}

		if(language != null)
		{
			attributes = attributes + " lang=\"" + Util.escapeXml(language) + "\"";
		}

		if(alternateLanguage != null)
		{
			attributes = attributes + " altLang=\"" + Util.escapeXml(alternateLanguage) + "\"";
		}

		if(fontSize >= 1 && fontSize <= 4000)
		{
			// sz is in hundredths of a point and the cast truncates: 12 gives 1200 and 10.5 gives
			// 1050.
			attributes = attributes + " sz=\"" + (int)(fontSize * 100) + "\"";
		}

		if(bold)
		{
			attributes = attributes + " b=\"1\"";
		}

		if(italic)
		{
			attributes = attributes + " i=\"1\"";
		}

		if(underline != TextUnderlineType.NONE)
		{
			attributes = attributes + " u=\"" + DrawingEnumUtil.textUnderlineToString(underline) + "\"";
		}

		if(strike != TextStrikeType.NONE)
		{
			attributes = attributes + " strike=\"" + DrawingEnumUtil.textStrikeToString(strike) + "\"";
		}

		if(kerning >= 0)
		{
			attributes = attributes + " kern=\"" + kerning + "\"";
		}

		if(caps != TextCapsType.NONE)
		{
			attributes = attributes + " cap=\"" + DrawingEnumUtil.textCapsToString(caps) + "\"";
		}

		if(spacing > Integer.MIN_VALUE)
		{
			attributes = attributes + " spc=\"" + spacing + "\"";
		}

		if(normalizeHeight)
		{
			attributes = attributes + " normalizeH=\"1\"";
		}

		if(baseline > Integer.MIN_VALUE)
		{
			attributes = attributes + " baseline=\"" + baseline + "\"";
		}

		if(noProof)
		{
			attributes = attributes + " noProof=\"1\"";
		}

		if(!dirty)
		{
			attributes = attributes + " dirty=\"0\"";
		}

		if(error)
		{
			attributes = attributes + " err=\"1\"";
		}

		if(!smartTagClean)
		{
			attributes = attributes + " smtClean=\"0\"";
		}

		if(smartTagId >= 0)
		{
			attributes = attributes + " smtId=\"" + smartTagId + "\"";
		}

		String str = "<a:endParaRPr";

		if(bookmark != null)
		{
			// str has already been started, but attributes is joined to it only on the next line,
			// so bmk still lands in the opening tag, after smtId.
			attributes = attributes + " bmk=\"" + Util.escapeXml(bookmark) + "\"";
		}

		str = str + attributes + ">";

		// Children follow the fixed order of these checks: outline, fills, effects, highlight,
		// underline settings, then the four fonts. Reordering the checks changes the XML.
		if(outline != null)
		{
			str = str + outline.toString();
		}

		if(noFill != null)
		{
			str = str + noFill.toString();
		}

		if(solidFill != null)
		{
			str = str + solidFill.toString();
		}

		if(gradientFill != null)
		{
			str = str + gradientFill.toString();
		}

		if(pictureFill != null)
		{
			str = str + pictureFill.toString();
		}

		if(patternFill != null)
		{
			str = str + patternFill.toString();
		}

		if(groupFill != null)
		{
			str = str + groupFill.toString();
		}

		if(effectList != null)
		{
			str = str + effectList.toString();
		}

		if(effectDag != null)
		{
			str = str + effectDag.toString();
		}

		if(highlight != null)
		{
			str = str + highlight.toString();
		}

		// uLnTx and uFillTx are empty marker elements driven by booleans, each written just before
		// its matching stroke or fill element.
		if(underlineLineText)
		{
			str = str + "<a:uLnTx/>";
		}

		if(underlineStroke != null)
		{
			str = str + underlineStroke.toString();
		}

		if(underlineFillText)
		{
			str = str + "<a:uFillTx/>";
		}

		if(underlineFill != null)
		{
			str = str + underlineFill.toString();
		}

		if(latinFont != null)
		{
			str = str + latinFont.toString();
		}

		if(eastAsianFont != null)
		{
			str = str + eastAsianFont.toString();
		}

		if(complexScriptFont != null)
		{
			str = str + complexScriptFont.toString();
		}

		if(symbolFont != null)
		{
			str = str + symbolFont.toString();
		}

		str = str + "</a:endParaRPr>";

		return str;
	}

	/**
	 * Compares exactly against the bare element that toString returns when nothing is set, so any
	 * attribute or child yields false. A null argument throws.
	 */
	static boolean isEmpty(String str)
	{
		if (str.equals("<a:endParaRPr></a:endParaRPr>"))
		{
			return true;
		}

		return false;
	}

}
