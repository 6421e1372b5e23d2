package com.syterel.office.vml;

import com.syterel.office.Util;

/**
 * Shared part of the o: side strokes of a v:stroke (o:left, o:top, o:right, o:bottom and
 * o:column). Attributes follow the rules of Stroke: strings only when non-null, enums only when not
 * NONE, booleans only when true and then as "t".
 */
public abstract class TextBoxSideStroke
{
	private boolean				on;
	private String				weight;
	private String				color;
	private String				color2;
	private String				opacity;
	private StrokeLineStyle		lineStyle	= StrokeLineStyle.NONE;
	/**
	 * -1 marks the miter limit as unset.
	 */
	private double				miterLimit	= -1;
	private StrokeJoinStyle		joinStyle	= StrokeJoinStyle.NONE;
	private StrokeEndCapType	endCap		= StrokeEndCapType.NONE;
	private String				dashStyle;
	private boolean				insetPen;
	private FillType			fillType	= FillType.NONE;

	/**
	 * Copies every attribute into the given side stroke, which a subclass's copy() creates.
	 */
	protected void copyTo(TextBoxSideStroke copy)
	{
		copy.on = on;
		copy.weight = weight;
		copy.color = color;
		copy.color2 = color2;
		copy.opacity = opacity;
		copy.lineStyle = lineStyle;
		copy.miterLimit = miterLimit;
		copy.joinStyle = joinStyle;
		copy.endCap = endCap;
		copy.dashStyle = dashStyle;
		copy.insetPen = insetPen;
		copy.fillType = fillType;
	}

	/**
	 * Writes the self-closing element with the given name, for example "o:left".
	 */
	protected String toString(String elementName)
	{
		String result = "";

		if (on)
		{
			result += " on=\"t\"";
		}

		if (weight != null)
		{
			result += " weight=\"" + Util.escapeXml(weight) + "\"";
		}

		if (color != null)
		{
			result += " color=\"" + Util.escapeXml(color) + "\"";
		}

		if (color2 != null)
		{
			result += " color2=\"" + Util.escapeXml(color2) + "\"";
		}

		if (opacity != null)
		{
			result += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}

		if (lineStyle != StrokeLineStyle.NONE)
		{
			result += " linestyle=\"" + VmlEnumNames.strokeLineStyleToString(lineStyle) + "\"";
		}

		if (miterLimit > -1)
		{
			result += " miterlimit=\"" + Double.toString(miterLimit) + "\"";
		}

		if (joinStyle != StrokeJoinStyle.NONE)
		{
			result += " joinstyle=\"" + VmlEnumNames.strokeJoinStyleToString(joinStyle) + "\"";
		}

		if (endCap != StrokeEndCapType.NONE)
		{
			result += " endcap=\"" + VmlEnumNames.strokeEndCapTypeToString(endCap) + "\"";
		}

		if (dashStyle != null)
		{
			result += " dashstyle=\"" + Util.escapeXml(dashStyle) + "\"";
		}

		if (insetPen)
		{
			result += " insetpen=\"t\"";
		}

		if (fillType != FillType.NONE)
		{
			result += " filltype=\"" + VmlEnumNames.fillTypeToString(fillType) + "\"";
		}

		return "<" + elementName + result + "/>";
	}
}
