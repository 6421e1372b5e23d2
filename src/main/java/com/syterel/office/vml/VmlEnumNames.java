/*
 * Turns the package's enum constants into the attribute tokens written into VML markup, with one
 * static package-private method per enum type. Each method starts from "none" and walks an if/else
 * chain of identity comparisons. So NONE, null, or any constant without a branch all come back as
 * "none" rather than failing. Many tokens differ from the constant names, so the mapping has to be
 * read, not inferred. Stroke and TextBox call these methods only after checking that the value is
 * not NONE.
 */
package com.syterel.office.vml;

public final class VmlEnumNames
{
	/**
	 * Tokens are case-sensitive camelCase, and several are rearranged from the constant names:
	 * THIN_THICK_THIN gives thickBetweenThin, and SMALL_DASH gives dashedSmall.
	 */
	static String borderTypeToString(BorderType borderType)
	{
		String result = "none";
		
		if(borderType == BorderType.DASH)
		{
			result = "dash";		
		}
		else if(borderType == BorderType.DASH_DOT_DOT)
		{
			result = "dashDotDot";	
		}
		else if(borderType == BorderType.STROKED_DASH_DOT)
		{
			result = "dashDotStroked";	
		}
		else if(borderType == BorderType.SMALL_DASH)
		{
			result = "dashedSmall";	
		}
		else if(borderType == BorderType.DOT)
		{
			result = "dot";		
		}
		else if(borderType == BorderType.DOT_DASH)
		{
			result = "dotDash";		
		}
		else if(borderType == BorderType.DOUBLE_LINE)
		{
			result = "double";		
		}
		else if(borderType == BorderType.DOUBLE_WAVE)
		{
			result = "doubleWave";	
		}
		else if(borderType == BorderType.HAIRLINE)
		{
			result = "hairline";	
		}
		else if(borderType == BorderType.INSET)
		{
			// The two HTML border styles keep an upper-case HTML prefix: INSET gives HTMLInset and
			// OUTSET gives HTMLOutset.
			result = "HTMLInset";	
		}
		else if(borderType == BorderType.OUTSET)
		{
			result = "HTMLOutset";	
		}
		else if(borderType == BorderType.SINGLE_LINE)
		{
			result = "single";		
		}
		else if(borderType == BorderType.THICK_LINE)
		{
			result = "thick";		
		}
		else if(borderType == BorderType.THIN_THICK_THIN)
		{
			result = "thickBetweenThin";
		}
		else if(borderType == BorderType.LARGE_THIN_THICK_THIN)
		{
			result = "thickBetweenThinLarge";
		}
		else if(borderType == BorderType.SMALL_THIN_THICK_THIN)
		{
			result = "thickBetweenThinSmall";
		}
		else if(borderType == BorderType.THICK_THIN)
		{
			result = "thickThin";	
		}
		else if(borderType == BorderType.THICK_THIN_LARGE_GAP)
		{
			result = "thickThinLarge";
		}
		else if(borderType == BorderType.SMALL_THICK_THIN)
		{
			result = "thickThinSmall";
		}
		else if(borderType == BorderType.THIN_THICK)
		{
			result = "thinThick";	
		}
		else if(borderType == BorderType.THIN_THICK_LARGE_GAP)
		{
			result = "thinThickLarge";
		}
		else if(borderType == BorderType.THIN_THICK_SMALL_GAP)
		{
			result = "thinThickSmall";
		}
		else if(borderType == BorderType.THREE_D_EMBOSSED)
		{
			result = "threeDEmboss";
		}
		else if(borderType == BorderType.THREE_D_ENGRAVED)
		{
			result = "threeDEngrave";
		}
		else if(borderType == BorderType.TRIPLE_LINE)
		{
			result = "triple";
		}
		else if(borderType == BorderType.WAVE)
		{
			result = "wave";		
		}
		
		return result;
	}

	/**
	 * Names differ from the constants: RENDERABLE gives backwardCompatible, EDITABLE gives edit,
	 * and NOT_RENDERABLE gives view. Stroke writes the result into its v:ext attribute.
	 */
	static String extensionHandlingToString(ExtensionHandlingBehavior extensionHandlingBehavior)
	{
		String result = "none";

		if (extensionHandlingBehavior == ExtensionHandlingBehavior.RENDERABLE)
		{
			result = "backwardCompatible";
		}
		else if (extensionHandlingBehavior == ExtensionHandlingBehavior.EDITABLE)
		{
			result = "edit";
		}
		else if (extensionHandlingBehavior == ExtensionHandlingBehavior.NOT_RENDERABLE)
		{
			result = "view";
		}

		return result;
	}
	
	/**
	 * DO_NOT_SHOW maps to undrawn and INVERSE_GRAYSCALE to inverseGray, so these tokens cannot be
	 * derived from the constant names.
	 */
	static String blackWhiteModeToString(BlackWhiteMode blackWhiteMode)
	{
		String result = "none";
		
		if(blackWhiteMode == BlackWhiteMode.AUTO)
		{
			result = "auto";
		}
		else if(blackWhiteMode == BlackWhiteMode.BLACK)
		{
			result = "black";
		}
		else if(blackWhiteMode == BlackWhiteMode.BLACK_TEXT_AND_LINES)
		{
			result = "blackTextAndLines";
		}
		else if(blackWhiteMode == BlackWhiteMode.COLOR)
		{
			result = "color";
		}
		else if(blackWhiteMode == BlackWhiteMode.GRAY_OUTLINE)
		{
			result = "grayOutline";
		}
		else if(blackWhiteMode == BlackWhiteMode.GRAY_SCALE)
		{
			result = "grayScale";
		}
		else if(blackWhiteMode == BlackWhiteMode.HIDE)
		{
			result = "hide";
		}
		else if(blackWhiteMode == BlackWhiteMode.HIGH_CONTRAST)
		{
			result = "highContrast";
		}
		else if(blackWhiteMode == BlackWhiteMode.INVERSE_GRAYSCALE)
		{
			result = "inverseGray";
		}
		else if(blackWhiteMode == BlackWhiteMode.LIGHT_GRAYSCALE)
		{
			result = "lightGrayscale";
		}
		else if(blackWhiteMode == BlackWhiteMode.DO_NOT_SHOW)
		{
			result = "undrawn";
		}
		else if(blackWhiteMode == BlackWhiteMode.WHITE)
		{
			result = "white";
		}		
		
		return result;
	}

	/**
	 * Used by TextBox for o:insetmode; only AUTO and CUSTOM have tokens of their own.
	 */
	static String insetModeToString(InsetMode insetMode)
	{
		String result = "none";
		
		if(insetMode == InsetMode.AUTO)
		{
			result = "auto";
		}
		else if(insetMode == InsetMode.CUSTOM)
		{
			result = "custom";
		}
		
		return result;
	}
	
	/**
	 * Same default rule as the other methods: any value other than the three listed, null
	 * included, gives none.
	 */
	static String horizontalAlignmentToString(HorizontalAlignmentType horizontalAlignmentType)
	{
		String result = "none";
		
		if(horizontalAlignmentType == HorizontalAlignmentType.CENTER)
		{
			result = "center";
		}
		else if(horizontalAlignmentType == HorizontalAlignmentType.LEFT)
		{
			result = "left";
		}
		else if(horizontalAlignmentType == HorizontalAlignmentType.RIGHT)
		{
			result = "right";
		}
		
		return result;
	}
	
	/**
	 * Three connector kinds have tokens; any other value, null included, falls through to none.
	 */
	static String connectorTypeToString(ConnectorType connectorType)
	{
		String result = "none";
		
		if(connectorType == ConnectorType.CURVED)
		{
			result = "curved";
		}
		else if(connectorType == ConnectorType.ELBOW)
		{
			result = "elbow";
		}
		else if(connectorType == ConnectorType.STRAIGHT)
		{
			result = "straight";
		}
		
		return result;
	}
	
	/**
	 * IGNORE_ASPECT_RATIO is shortened to ignore; Stroke uses this method for its imageaspect
	 * attribute.
	 */
	static String imageAspectToString(ImageAspect imageAspect)
	{
		String result = "none";
		
		if(imageAspect == ImageAspect.AT_LEAST)
		{
			result = "atLeast";
		}
		else if(imageAspect == ImageAspect.AT_MOST)
		{
			result = "atMost";
		}
		else if(imageAspect == ImageAspect.IGNORE_ASPECT_RATIO)
		{
			result = "ignore";
		}
		
		return result;
	}

	/**
	 * Arrow length and arrow width are separate enums that both have a MEDIUM constant, so each
	 * needs its own method; StrokeArrowLength.MEDIUM gives medium here.
	 */
	static String strokeArrowLengthToString(StrokeArrowLength strokeArrowLength)
	{
		String result = "none";
		
		if(strokeArrowLength == StrokeArrowLength.LONG)
		{
			result = "long";
		}
		else if(strokeArrowLength == StrokeArrowLength.MEDIUM)
		{
			result = "medium";
		}
		else if(strokeArrowLength == StrokeArrowLength.SHORT)
		{
			result = "short";
		}
		
		return result;
	}
	
	/**
	 * Shared by the start and end arrows in Stroke. Five shapes have tokens, and any other value
	 * collapses to none.
	 */
	static String strokeArrowTypeToString(StrokeArrowType strokeArrowType)
	{
		String result = "none";
		
		if(strokeArrowType == StrokeArrowType.BLOCK)
		{
			result = "block";
		}
		else if(strokeArrowType == StrokeArrowType.CLASSIC)
		{
			result = "classic";
		}
		else if(strokeArrowType == StrokeArrowType.DIAMOND)
		{
			result = "diamond";
		}
		else if(strokeArrowType == StrokeArrowType.OPEN)
		{
			result = "open";
		}
		else if(strokeArrowType == StrokeArrowType.OVAL)
		{
			result = "oval";
		}
		
		return result;
	}
	
	/**
	 * Uses compound tokens such as thickBetweenThin, which borderTypeToString also produces, but
	 * here they come from StrokeLineStyle.
	 */
	static String	strokeLineStyleToString(StrokeLineStyle strokeLineStyle)
	{
		String result = "none";
		
		if(strokeLineStyle == StrokeLineStyle.SINGLE)
		{
			result = "single";
		}
		else if(strokeLineStyle == StrokeLineStyle.THICK_BETWEEN_THIN)
		{
			result = "thickBetweenThin";
		}
		else if(strokeLineStyle == StrokeLineStyle.THICK_THIN)
		{
			result = "thickThin";
		}
		else if(strokeLineStyle == StrokeLineStyle.THIN_THICK)
		{
			result = "thinThick";
		}
		else if(strokeLineStyle == StrokeLineStyle.THIN_THIN)
		{
			result = "thinThin";
		}
		
		return result;
	}

	/**
	 * StrokeJoinStyle.ROUND here and StrokeEndCapType.ROUND in the next method both give round,
	 * though they are different constants of different enums.
	 */
	static String	strokeJoinStyleToString(StrokeJoinStyle strokeJoinStyle)
	{
		String result = "none";
		
		if(strokeJoinStyle == StrokeJoinStyle.BEVEL)
		{
			result = "bevel";
		}
		else if(strokeJoinStyle == StrokeJoinStyle.MITER)
		{
			result = "miter";
		}
		else if(strokeJoinStyle == StrokeJoinStyle.ROUND)
		{
			result = "round";
		}
		
		return result;
	}

	/**
	 * Maps the cap drawn at line ends; FLAT, ROUND and SQUARE are the only values that produce a
	 * token other than none.
	 */
	static String	strokeEndCapTypeToString(StrokeEndCapType strokeEndCapType)
	{
		String result = "none";
		
		if(strokeEndCapType == StrokeEndCapType.FLAT)
		{
			result = "flat";
		}
		else if(strokeEndCapType == StrokeEndCapType.ROUND)
		{
			result = "round";
		}
		else if(strokeEndCapType == StrokeEndCapType.SQUARE)
		{
			result = "square";
		}
		
		return result;
	}

	/**
	 * NARROW, MEDIUM and WIDE give their lower-case names. The chain tests MEDIUM first, but since
	 * each constant can match only one branch, the order does not change the result.
	 */
	static String	strokeArrowWidthToString(StrokeArrowWidth strokeArrowWidth)
	{
		String result = "none";
		
		if(strokeArrowWidth == StrokeArrowWidth.MEDIUM)
		{
			result = "medium";
		}
		else if(strokeArrowWidth == StrokeArrowWidth.NARROW)
		{
			result = "narrow";
		}
		else if(strokeArrowWidth == StrokeArrowWidth.WIDE)
		{
			result = "wide";
		}
		
		return result;
	}

	/**
	 * The gradient kinds share the gradient prefix: LINEAR_GRADIENT gives plain gradient and
	 * CENTERED_RADIAL_GRADIENT gives gradientCenter. The image kinds do not follow their names:
	 * STRETCH_IMAGE gives frame, TILED_IMAGE gives tile and IMAGE_PATTERN gives pattern.
	 */
	static String	fillTypeToString(FillType fillType)
	{
		String result = "none";
		
		if(fillType == FillType.BACKGROUND)
		{
			result = "background";
		}
		else if(fillType == FillType.STRETCH_IMAGE)
		{
			result = "frame";
		}
		else if(fillType == FillType.LINEAR_GRADIENT)
		{
			result = "gradient";
		}
		else if(fillType == FillType.CENTERED_RADIAL_GRADIENT)
		{
			result = "gradientCenter";
		}
		else if(fillType == FillType.RADIAL_GRADIENT)
		{
			result = "gradientRadial";
		}
		else if(fillType == FillType.UNSCALED_GRADIENT)
		{
			result = "gradientUnscaled";
		}
		else if(fillType == FillType.IMAGE_PATTERN)
		{
			result = "pattern";
		}
		else if(fillType == FillType.SOLID)
		{
			result = "solid";
		}
		else if(fillType == FillType.TILED_IMAGE)
		{
			result = "tile";
		}
		
		return result;
	}
}
