/*
 * Models a VML stroke as a set of optional attributes plus up to five nested side strokes, and
 * writes it out as markup. Unset values are marked by sentinels: null strings, false flags, NONE
 * enums and a miterLimit of -1; toString skips each unset value. copy() builds a separate Stroke,
 * and every clone method returns that copy, so a change to copy() reaches all of them. Enum values
 * reach the markup through VmlEnumNames, and strings go through Util.escapeXml.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

/**
 * 
 * 												Class that represents properties of the stroke line.
 *
 */
public class Stroke implements IShapeElement, IVmlElement
{
	private String								altHref;
	private String								color;
	private String								color2;

	/**
	 * Optional child stroke for one side; null means toString writes no child element for it and
	 * copy() leaves it null.
	 */
	private TextBoxBottomStroke					bottomStroke;
	private boolean								on;
	private String								weight;
	private StrokeArrowType						endArrow	= StrokeArrowType.NONE;
	private StrokeArrowLength					endArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth					endArrowWidth = StrokeArrowWidth.NONE;
	private StrokeEndCapType					endCap		= StrokeEndCapType.NONE;
	private String								dashStyle;
	private ExtensionHandlingBehavior			extensionHandling = ExtensionHandlingBehavior.NONE;
	private FillType							fillType	= FillType.NONE;
	private boolean								forceDash;
	private ImageAspect							imageAspect	= ImageAspect.NONE;
	private String								imageSize;
	private boolean								imageAlignShape;
	private String								href;
	private String								title;
	private boolean								insetPen;
	private TextBoxInteriorStroke				interiorStroke;
	private StrokeJoinStyle						joinStyle	= StrokeJoinStyle.NONE;
	private TextBoxLeftStroke					leftStroke;
	private StrokeLineStyle						lineStyle	= StrokeLineStyle.NONE;
	/**
	 * -1 marks the limit as unset; toString writes it only when it is greater than -1, so 0 and
	 * any positive value are written.
	 */
	private double								miterLimit	= -1;
	private String								opacity;
	private StrokeArrowType						startArrow	= StrokeArrowType.NONE;
	private StrokeArrowLength					startArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth					startArrowWidth = StrokeArrowWidth.NONE;
	private TextBoxRightStroke					rightStroke;
	private TextBoxTopStroke					topStroke;
	private String								src;

	public Stroke()
	{

	}
	
	/**
	 * Child strokes are duplicated through their own copy() only when present, so a null child
	 * stays null instead of causing a failure. Every other field is assigned directly, which is
	 * enough because each one is a String, an enum, a boolean or a double.
	 */
	public Stroke copy()
	{
		Stroke copy = new Stroke();

		copy.altHref = altHref;
		copy.color2 = color2;
		
		if(bottomStroke != null)
		{
			copy.bottomStroke = bottomStroke.copy();
		}

		copy.color = color;
		copy.dashStyle = dashStyle;
		copy.on = on;
		copy.endArrow = endArrow;
		copy.endArrowLength = endArrowLength;
		copy.endArrowWidth = endArrowWidth;
		copy.endCap = endCap;
		copy.extensionHandling = extensionHandling;
		copy.fillType = fillType;
		copy.forceDash = forceDash;
		copy.imageAlignShape = imageAlignShape;
		copy.imageAspect = imageAspect;
		copy.imageSize = imageSize;
		copy.href = href;
		copy.insetPen = insetPen;
		
		if(interiorStroke != null)
		{
			copy.interiorStroke = interiorStroke.copy();
		}
		
		copy.joinStyle = joinStyle;
		
		if(leftStroke != null)
		{
			copy.leftStroke = leftStroke.copy();
		}
		
		copy.lineStyle = lineStyle;
		copy.miterLimit = miterLimit;
		copy.opacity = opacity;

		if(rightStroke != null)
		{
			copy.rightStroke = rightStroke.copy();
		}

		copy.src = src;
		copy.startArrow = startArrow;
		copy.startArrowLength = startArrowLength;
		copy.startArrowWidth = startArrowWidth;
		copy.title = title;
		
		if(topStroke != null)
		{
			copy.topStroke = topStroke.copy();
		}
		
		copy.weight = weight;

		return copy;
	}

	@Override
	public String toString()
	{
		// Each attribute is collected with a leading space, and the tag is wrapped around them
		// afterwards; with every field unset the result is just <v:stroke></v:stroke>.
		String result = "";

		if (extensionHandling != ExtensionHandlingBehavior.NONE)
		{
			result += " v:ext=\"" + VmlEnumNames.extensionHandlingToString(extensionHandling) + "\"";
		}

		if (on)
		{
			// Boolean flags are written only when true, and then as the token t; a false flag
			// produces no attribute at all.
			result += " on=\"t\"";
		}

		if (weight != null)
		{
			// Free-text values are passed through Util.escapeXml before being quoted, while enum
			// tokens from VmlEnumNames are appended as they are.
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
			// Double.toString sets the format, so a limit of 8 is written as miterlimit="8.0"
			// rather than "8".
			result += " miterlimit=\"" + Double.toString(miterLimit) + "\"";
		}
		
		if (joinStyle != StrokeJoinStyle.NONE)
		{
			result += " joinstyle=\"" + VmlEnumNames.strokeJoinStyleToString(joinStyle) + "\"";
		}
		
		if (endCap !=  StrokeEndCapType.NONE)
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
		
		if (src != null)
		{
			result += " src=\"" + Util.escapeXml(src) + "\"";
		}
		
		if (imageAspect != ImageAspect.NONE)
		{
			result += " imageaspect=\"" + VmlEnumNames.imageAspectToString(imageAspect) + "\"";
		}
		
		if (imageSize != null)
		{
			result += " imagesize=\"" + Util.escapeXml(imageSize) + "\"";
		}
		
		if (imageAlignShape)
		{
			result += " imagealignshape=\"t\"";
		}
		
		if (startArrow != StrokeArrowType.NONE)
		{
			result += " startarrow=\"" + VmlEnumNames.strokeArrowTypeToString(startArrow) + "\"";
		}

		if (startArrowWidth != StrokeArrowWidth.NONE)
		{
			result += " startarrowwidth=\"" + VmlEnumNames.strokeArrowWidthToString(startArrowWidth) + "\"";
		}

		if (startArrowLength != StrokeArrowLength.NONE)
		{
			result += " startarrowlength=\"" + VmlEnumNames.strokeArrowLengthToString(startArrowLength) + "\"";
		}

		if (endArrow != StrokeArrowType.NONE)
		{
			result += " endarrow=\"" + VmlEnumNames.strokeArrowTypeToString(endArrow) + "\"";
		}

		if (endArrowWidth != StrokeArrowWidth.NONE)
		{
			result += " endarrowwidth=\"" + VmlEnumNames.strokeArrowWidthToString(endArrowWidth) + "\"";
		}

		if (endArrowLength != StrokeArrowLength.NONE)
		{
			result += " endarrowlength=\"" + VmlEnumNames.strokeArrowLengthToString(endArrowLength) + "\"";
		}

		if (href != null)
		{
			// Only href carries the o: prefix; althref and title are written without one.
			result += " o:href=\"" + Util.escapeXml(href) + "\"";
		}
		
		if (altHref != null)
		{
			result += " althref=\"" + Util.escapeXml(altHref) + "\"";
		}
		
		if (title != null)
		{
			result += " title=\"" + Util.escapeXml(title) + "\"";
		}
		
		if (forceDash)
		{
			result += " forcedash=\"t\"";
		}
		
		// The opening tag is built only now that all attributes are known. The child strokes
		// follow in the fixed order left, top, right, bottom, interior, and each is written by its
		// own toString.
		result = "<v:stroke" + result + ">";

		if(leftStroke != null)
		{
			result += leftStroke.toString();
		}
		
		if(topStroke != null)
		{
			result += topStroke.toString();
		}
		
		if(rightStroke != null)
		{
			result += rightStroke.toString();
		}
		
		if(bottomStroke != null)
		{
			result += bottomStroke.toString();
		}
		
		if(interiorStroke != null)
		{
			result += interiorStroke.toString();
		}
		
		result += "</v:stroke>";

		return result;
	}

	/**
	 * All four clone variants return the same copy(); they differ only in the declared return
	 * type.
	 */
	@Override
	public IVmlElement cloneVmlElement()
	{
		return copy();
	}

	@Override
	public IShapeElement cloneShapeElement()
	{
		return copy();
	}

	@Override
	public IGroupElement cloneGroupElement()
	{
		return copy();
	}

	/**
	 * Overrides Object.clone without calling super.clone, so it cannot throw the
	 * CloneNotSupportedException it declares.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
