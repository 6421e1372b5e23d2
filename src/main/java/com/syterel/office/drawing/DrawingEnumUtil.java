/*
 * Converts enum values from the drawing package into short string tokens, with one static method
 * per enum type. Every method works the same way. It starts from the fallback "none", walks an
 * if/else-if chain that compares the argument by reference (==) against that enum's constants, and
 * returns the token of the matching branch. A null argument, or a constant with no branch,
 * therefore yields "none" instead of throwing. The methods share no state and never call each
 * other, so they can be called in any order.
 */
package com.syterel.office.drawing;

/**
 * A holder of static mappers only. Six of them are public and the rest are package-private, so
 * code outside com.syterel.office.drawing can convert only theme colors, black-and-white modes,
 * preset materials, horizontal overflow, vertical text and text anchoring. Tokens are not unique
 * across methods: "ctr", "l", "r", "b", "t", "dbl", "sng", "clip" and "screen" each come from more
 * than one enum. A returned string is therefore only meaningful together with the enum it came
 * from.
 */
public class DrawingEnumUtil {

	/**
	 * Being private, this constructor stops the class being instantiated from outside; every
	 * mapper is reached statically.
	 */
	private DrawingEnumUtil() {

	}

	/**
	 * Returns the "shdw" token for a PresetShadowValue. The branches are ordered by token text
	 * (shdw1, shdw10 … shdw19, shdw2, shdw20, shdw3 …) rather than by numeric suffix. Each branch
	 * tests a different constant, so the order affects only how many comparisons run, not the
	 * result. For example, TOP_LEFT_LARGE_DROP matches the second test and gives "shdw10", while
	 * TOP_RIGHT_DROP is only reached at the twelfth test and gives "shdw2".
	 */
	static String presetShadowToString(PresetShadowValue enumValue) {
		// "none" is both the starting value and the answer when nothing matches. Because only ==
		// is used, a null argument falls through every test without a NullPointerException.
		String result = "none";

		if (enumValue == PresetShadowValue.TOP_LEFT_DROP) {
			result = "shdw1";
		} else if (enumValue == PresetShadowValue.TOP_LEFT_LARGE_DROP) {
			result = "shdw10";
		} else if (enumValue == PresetShadowValue.BACK_LEFT_LONG_PERSPECTIVE) {
			result = "shdw11";
		} else if (enumValue == PresetShadowValue.BACK_RIGHT_LONG_PERSPECTIVE) {
			result = "shdw12";
		} else if (enumValue == PresetShadowValue.TOP_LEFT_DOUBLE_DROP) {
			result = "shdw13";
		} else if (enumValue == PresetShadowValue.BOTTOM_RIGHT_SMALL_DROP) {
			result = "shdw14";
		} else if (enumValue == PresetShadowValue.FRONT_LEFT_LONG_PERSPECTIVE) {
			result = "shdw15";
		} else if (enumValue == PresetShadowValue.FRONT_RIGHT_LONG_PERSPECTIVE) {
			result = "shdw16";
		} else if (enumValue == PresetShadowValue.OUTER_BOX_3D) {
			result = "shdw17";
		} else if (enumValue == PresetShadowValue.INNER_BOX_3D) {
			result = "shdw18";
		} else if (enumValue == PresetShadowValue.BACK_CENTER_PERSPECTIVE) {
			result = "shdw19";
		} else if (enumValue == PresetShadowValue.TOP_RIGHT_DROP) {
			result = "shdw2";
		} else if (enumValue == PresetShadowValue.FRONT_BOTTOM) {
			result = "shdw20";
		} else if (enumValue == PresetShadowValue.BACK_LEFT_PERSPECTIVE) {
			result = "shdw3";
		} else if (enumValue == PresetShadowValue.BACK_RIGHT_PERSPECTIVE) {
			result = "shdw4";
		} else if (enumValue == PresetShadowValue.BOTTOM_LEFT_DROP) {
			result = "shdw5";
		} else if (enumValue == PresetShadowValue.BOTTOM_RIGHT_DROP) {
			result = "shdw6";
		} else if (enumValue == PresetShadowValue.FRONT_LEFT_PERSPECTIVE) {
			result = "shdw7";
		} else if (enumValue == PresetShadowValue.FRONT_RIGHT_PERSPECTIVE) {
			result = "shdw8";
		} else if (enumValue == PresetShadowValue.TOP_LEFT_SMALL_DROP) {
			result = "shdw9";
		} 

		// All paths leave through this single return, holding either a matched token or the
		// untouched "none".
		return result;

	}

	/**
	 * Maps a SystemColorValue to its camel-case token. Many tokens shorten the constant name:
	 * APPLICATION_WORKSPACE gives "appWorkspace", the BUTTON_ constants give "btn…" tokens, and
	 * INFO_BACK gives "infoBk". Others keep every word, such as GRADIENT_INACTIVE_CAPTION giving
	 * "gradientInactiveCaption".
	 */
	static String systemColorToString(SystemColorValue enumValue) {
		String result = "none";

		if (enumValue == SystemColorValue.DARK_3D) {
			result = "3dDkShadow";
		} else if (enumValue == SystemColorValue.LIGHT_3D) {
			result = "3dLight";
		} else if (enumValue == SystemColorValue.ACTIVE_BORDER) {
			result = "activeBorder";
		} else if (enumValue == SystemColorValue.ACTIVE_CAPTION) {
			result = "activeCaption";
		} else if (enumValue == SystemColorValue.APPLICATION_WORKSPACE) {
			result = "appWorkspace";
		} else if (enumValue == SystemColorValue.BACKGROUND) {
			result = "background";
		} else if (enumValue == SystemColorValue.BUTTON_FACE) {
			result = "btnFace";
		} else if (enumValue == SystemColorValue.BUTTON_HIGHLIGHT) {
			result = "btnHighlight";
		} else if (enumValue == SystemColorValue.BUTTON_SHADOW) {
			result = "btnShadow";
		} else if (enumValue == SystemColorValue.BUTTON_TEXT) {
			result = "btnText";
		} else if (enumValue == SystemColorValue.CAPTION_TEXT) {
			result = "captionText";
		} else if (enumValue == SystemColorValue.GRADIENT_ACTIVE_CAPTION) {
			result = "gradientActiveCaption";
		} else if (enumValue == SystemColorValue.GRADIENT_INACTIVE_CAPTION) {
			result = "gradientInactiveCaption";
		} else if (enumValue == SystemColorValue.GRAY_TEXT) {
			result = "grayText";
		} else if (enumValue == SystemColorValue.HIGHLIGHT) {
			result = "highlight";
		} else if (enumValue == SystemColorValue.HIGHLIGHT_TEXT) {
			result = "highlightText";
		} else if (enumValue == SystemColorValue.HOT_LIGHT) {
			result = "hotLight";
		} else if (enumValue == SystemColorValue.INACTIVE_BORDER) {
			result = "inactiveBorder";
		} else if (enumValue == SystemColorValue.INACTIVE_CAPTION) {
			result = "inactiveCaption";
		} else if (enumValue == SystemColorValue.INACTIVE_CAPTION_TEXT) {
			result = "inactiveCaptionText";
		} else if (enumValue == SystemColorValue.INFO_BACK) {
			result = "infoBk";
		} else if (enumValue == SystemColorValue.INFO_TEXT) {
			result = "infoText";
		} else if (enumValue == SystemColorValue.MENU) {
			result = "menu";
		} else if (enumValue == SystemColorValue.MENU_BAR) {
			result = "menuBar";
		} else if (enumValue == SystemColorValue.MENU_HIGHLIGHT) {
			result = "menuHighlight";
		} else if (enumValue == SystemColorValue.MENU_TEXT) {
			result = "menuText";
		} else if (enumValue == SystemColorValue.SCROLL_BAR) {
			result = "scrollBar";
		} else if (enumValue == SystemColorValue.WINDOW) {
			result = "window";
		} else if (enumValue == SystemColorValue.WINDOW_FRAME) {
			result = "windowFrame";
		} else if (enumValue == SystemColorValue.WINDOW_TEXT) {
			result = "windowText";
		} 

		return result;

	}

	/**
	 * Maps a SchemeColorValue to its slot token. It shares accent1 to accent6, dk1, dk2, lt1, lt2,
	 * hlink and folHlink with themeColorToString and spells them the same way. Only this method
	 * also produces "bg1", "bg2", "tx1", "tx2" and "phClr". If a shared token's spelling changes,
	 * both methods need the same edit, or the two enums will start emitting different text for the
	 * same slot.
	 */
	static String schemeColorToString(SchemeColorValue enumValue) {
		String result = "none";

		if (enumValue == SchemeColorValue.ACCENT_1) {
			result = "accent1";
		} else if (enumValue == SchemeColorValue.ACCENT_2) {
			result = "accent2";
		} else if (enumValue == SchemeColorValue.ACCENT_3) {
			result = "accent3";
		} else if (enumValue == SchemeColorValue.ACCENT_4) {
			result = "accent4";
		} else if (enumValue == SchemeColorValue.ACCENT_5) {
			result = "accent5";
		} else if (enumValue == SchemeColorValue.ACCENT_6) {
			result = "accent6";
		} else if (enumValue == SchemeColorValue.BACKGROUND_1) {
			result = "bg1";
		} else if (enumValue == SchemeColorValue.BACKGROUND_2) {
			result = "bg2";
		} else if (enumValue == SchemeColorValue.DARK_1) {
			result = "dk1";
		} else if (enumValue == SchemeColorValue.DARK_2) {
			result = "dk2";
		} else if (enumValue == SchemeColorValue.FOLLOWED_HYPERLINK) {
			result = "folHlink";
		} else if (enumValue == SchemeColorValue.HYPERLINK) {
			result = "hlink";
		} else if (enumValue == SchemeColorValue.LIGHT_1) {
			result = "lt1";
		} else if (enumValue == SchemeColorValue.LIGHT_2) {
			result = "lt2";
		} else if (enumValue == SchemeColorValue.STYLE) {
			result = "phClr";
		} else if (enumValue == SchemeColorValue.TEXT_1) {
			result = "tx1";
		} else if (enumValue == SchemeColorValue.TEXT_2) {
			result = "tx2";
		} 

		return result;

	}

	/**
	 * Public counterpart of the scheme mapper for ThemeColorReference. It covers exactly twelve
	 * constants: ACCENT_1 to ACCENT_6, DARK_1, DARK_2, LIGHT_1, LIGHT_2, HYPERLINK and
	 * FOLLOWED_HYPERLINK. Numbered constants keep their digit, so DARK_2 gives "dk2" and ACCENT_5
	 * gives "accent5". There are no background, text or style branches, so any other value,
	 * including null, returns "none".
	 */
	public static String themeColorToString(ThemeColorReference enumValue) {
		String result = "none";

		if (enumValue == ThemeColorReference.ACCENT_1) {
			result = "accent1";
		} else if (enumValue == ThemeColorReference.ACCENT_2) {
			result = "accent2";
		} else if (enumValue == ThemeColorReference.ACCENT_3) {
			result = "accent3";
		} else if (enumValue == ThemeColorReference.ACCENT_4) {
			result = "accent4";
		} else if (enumValue == ThemeColorReference.ACCENT_5) {
			result = "accent5";
		} else if (enumValue == ThemeColorReference.ACCENT_6) {
			result = "accent6";
		} else if (enumValue == ThemeColorReference.DARK_1) {
			result = "dk1";
		} else if (enumValue == ThemeColorReference.DARK_2) {
			result = "dk2";
		} else if (enumValue == ThemeColorReference.FOLLOWED_HYPERLINK) {
			result = "folHlink";
		} else if (enumValue == ThemeColorReference.HYPERLINK) {
			result = "hlink";
		} else if (enumValue == ThemeColorReference.LIGHT_1) {
			result = "lt1";
		} else if (enumValue == ThemeColorReference.LIGHT_2) {
			result = "lt2";
		} 

		return result;

	}

	/**
	 * Encodes a RectangleAlignment as one or two letters: the vertical edge (t or b) comes first,
	 * then the horizontal side (l or r). BOTTOM_LEFT therefore gives "bl" and TOP_RIGHT gives
	 * "tr", while a lone edge keeps one letter, as in TOP giving "t". CENTER is the only
	 * three-letter case, "ctr". There are nine branches in all.
	 */
	static String rectangleAlignmentToString(RectangleAlignment enumValue) {
		String result = "none";

		if (enumValue == RectangleAlignment.BOTTOM) {
			result = "b";
		} else if (enumValue == RectangleAlignment.BOTTOM_LEFT) {
			result = "bl";
		} else if (enumValue == RectangleAlignment.BOTTOM_RIGHT) {
			result = "br";
		} else if (enumValue == RectangleAlignment.CENTER) {
			result = "ctr";
		} else if (enumValue == RectangleAlignment.LEFT) {
			result = "l";
		} else if (enumValue == RectangleAlignment.RIGHT) {
			result = "r";
		} else if (enumValue == RectangleAlignment.TOP) {
			result = "t";
		} else if (enumValue == RectangleAlignment.TOP_LEFT) {
			result = "tl";
		} else if (enumValue == RectangleAlignment.TOP_RIGHT) {
			result = "tr";
		} 

		return result;

	}

	/**
	 * Converts a TextTabAlignmentType. Three of its four tokens ("ctr", "l", "r") match those of
	 * rectangleAlignmentToString. DECIMAL is the only tab-specific value and gives "dec".
	 */
	static String textTabAlignmentToString(TextTabAlignmentType enumValue) {
		String result = "none";

		if (enumValue == TextTabAlignmentType.CENTER) {
			result = "ctr";
		} else if (enumValue == TextTabAlignmentType.DECIMAL) {
			result = "dec";
		} else if (enumValue == TextTabAlignmentType.LEFT) {
			result = "l";
		} else if (enumValue == TextTabAlignmentType.RIGHT) {
			result = "r";
		} 

		return result;

	}

	/**
	 * Converts a BlendMode. DARKEN, LIGHTEN and SCREEN become their lower-case words, while
	 * MULTIPLY is shortened to "mult" and OVERLAY to "over". The "screen" token is the same text
	 * that blipCompressionToString returns for SCREEN_VIEWING.
	 */
	static String blendModeToString(BlendMode enumValue) {
		String result = "none";

		if (enumValue == BlendMode.DARKEN) {
			result = "darken";
		} else if (enumValue == BlendMode.LIGHTEN) {
			result = "lighten";
		}  else if (enumValue == BlendMode.MULTIPLY) {
			result = "mult";
		}  else if (enumValue == BlendMode.OVERLAY) {
			result = "over";
		}  else if (enumValue == BlendMode.SCREEN) {
			result = "screen";
		} 

		return result;

	}

	/**
	 * Public mapper for BlackWhiteMode, with eleven branches. Most tokens are the camel-cased
	 * constant name, such as BLACK_GRAY giving "blackGray" and GRAY_WHITE giving "grayWhite".
	 * Three are shortened: COLOR gives "clr", INVERSE_GRAY gives "invGray" and LIGHT_GRAY gives
	 * "ltGray".
	 */
	public static String blackWhiteModeToString(BlackWhiteMode enumValue) {
		String result = "none";

		if (enumValue == BlackWhiteMode.AUTO) {
			result = "auto";
		} else if (enumValue == BlackWhiteMode.BLACK) {
			result = "black";
		} else if (enumValue == BlackWhiteMode.BLACK_GRAY) {
			result = "blackGray";
		} else if (enumValue == BlackWhiteMode.BLACK_WHITE) {
			result = "blackWhite";
		} else if (enumValue == BlackWhiteMode.COLOR) {
			result = "clr";
		} else if (enumValue == BlackWhiteMode.GRAY) {
			result = "gray";
		} else if (enumValue == BlackWhiteMode.GRAY_WHITE) {
			result = "grayWhite";
		} else if (enumValue == BlackWhiteMode.HIDDEN) {
			result = "hidden";
		} else if (enumValue == BlackWhiteMode.INVERSE_GRAY) {
			result = "invGray";
		} else if (enumValue == BlackWhiteMode.LIGHT_GRAY) {
			result = "ltGray";
		} else if (enumValue == BlackWhiteMode.WHITE) {
			result = "white";
		} 

		return result;

	}

	/**
	 * Public mapper for PresetMaterialType. The LEGACY_ constants keep a "legacy" prefix, as in
	 * LEGACY_WIREFRAME giving "legacyWireframe", and DARK_EDGE is shortened to "dkEdge".
	 */
	public static String presetMaterialToString(PresetMaterialType enumValue) {
		String result = "none";

		if (enumValue == PresetMaterialType.CLEAR) {
			result = "clear";
		} else if (enumValue == PresetMaterialType.DARK_EDGE) {
			result = "dkEdge";
		} else if (enumValue == PresetMaterialType.FLAT) {
			result = "flat";
		} else if (enumValue == PresetMaterialType.LEGACY_MATTE) {
			result = "legacyMatte";
		} else if (enumValue == PresetMaterialType.LEGACY_METAL) {
			result = "legacyMetal";
		} else if (enumValue == PresetMaterialType.LEGACY_PLASTIC) {
			result = "legacyPlastic";
		} else if (enumValue == PresetMaterialType.LEGACY_WIREFRAME) {
			result = "legacyWireframe";
		} else if (enumValue == PresetMaterialType.MATTE) {
			result = "matte";
		} else if (enumValue == PresetMaterialType.METAL) {
			result = "metal";
		} else if (enumValue == PresetMaterialType.PLASTIC) {
			result = "plastic";
		} else if (enumValue == PresetMaterialType.POWDER) {
			result = "powder";
		} else if (enumValue == PresetMaterialType.SOFT_EDGE) {
			result = "softEdge";
		} else if (enumValue == PresetMaterialType.SOFT_METAL) {
			result = "softmetal";
		} else if (enumValue == PresetMaterialType.TRANSLUCENT_POWDER) {
			result = "translucentPowder";
		} else if (enumValue == PresetMaterialType.WARM_MATTE) {
			result = "warmMatte";
		} 

		return result;

	}

	/**
	 * Converts a TextUnderlineType. The weight word moves to the end of the token: HEAVY_DASHED
	 * gives "dashHeavy", HEAVY_DOT_DOT_DASH gives "dotDotDashHeavy" and HEAVY_WAVY gives
	 * "wavyHeavy". SINGLE and DOUBLE use the short forms "sng" and "dbl", also seen in
	 * compoundLineToString. No branch produces "none", so that result comes only from null or an
	 * unlisted constant.
	 */
	static String textUnderlineToString(TextUnderlineType enumValue) {
		String result = "none";

		if (enumValue == TextUnderlineType.DASHED) {
			result = "dash";
		} else if (enumValue == TextUnderlineType.HEAVY_DASHED) {
			result = "dashHeavy";
		} else if (enumValue == TextUnderlineType.LONG_DASHED) {
			result = "dashLong";
		} else if (enumValue == TextUnderlineType.HEAVY_LONG_DASHED) {
			result = "dashLongHeavy";
		} else if (enumValue == TextUnderlineType.DOUBLE) {
			result = "dbl";
		} else if (enumValue == TextUnderlineType.DOT_DASH) {
			result = "dotDash";
		} else if (enumValue == TextUnderlineType.HEAVY_DOT_DASH) {
			result = "dotDashHeavy";
		} else if (enumValue == TextUnderlineType.DOT_DOT_DASH) {
			result = "dotDotDash";
		} else if (enumValue == TextUnderlineType.HEAVY_DOT_DOT_DASH) {
			result = "dotDotDashHeavy";
		} else if (enumValue == TextUnderlineType.DOTTED) {
			result = "dotted";
		} else if (enumValue == TextUnderlineType.HEAVY_DOTTED) {
			result = "dottedHeavy";
		} else if (enumValue == TextUnderlineType.HEAVY) {
			result = "heavy";
		} else if (enumValue == TextUnderlineType.SINGLE) {
			result = "sng";
		} else if (enumValue == TextUnderlineType.WAVY) {
			result = "wavy";
		} else if (enumValue == TextUnderlineType.DOUBLE_WAVY) {
			result = "wavyDbl";
		} else if (enumValue == TextUnderlineType.HEAVY_WAVY) {
			result = "wavyHeavy";
		} else if (enumValue == TextUnderlineType.WORDS) {
			result = "words";
		} 

		return result;

	}

	/**
	 * Converts a PresetCameraType by camel-casing the constant's words and keeping any digit in
	 * place. For example, ISOMETRIC_OFF_AXIS_3_BOTTOM gives "isometricOffAxis3Bottom" and
	 * PERSPECTIVE_HEROIC_EXTREME_LEFT_FACING gives "perspectiveHeroicExtremeLeftFacing". The
	 * branches are grouped by family (isometric, legacy oblique, legacy perspective, oblique,
	 * orthographic, perspective) in token order, so a new constant is easiest to find when placed
	 * within its family.
	 */
	static String presetCameraToString(PresetCameraType enumValue) {
		String result = "none";

		if (enumValue == PresetCameraType.ISOMETRIC_BOTTOM_DOWN) {
			result = "isometricBottomDown";
		} else if (enumValue == PresetCameraType.ISOMETRIC_BOTTOM_UP) {
			result = "isometricBottomUp";
		} else if (enumValue == PresetCameraType.ISOMETRIC_LEFT_DOWN) {
			result = "isometricLeftDown";
		} else if (enumValue == PresetCameraType.ISOMETRIC_LEFT_UP) {
			result = "isometricLeftUp";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_1_LEFT) {
			result = "isometricOffAxis1Left";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_1_RIGHT) {
			result = "isometricOffAxis1Right";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_1_TOP) {
			result = "isometricOffAxis1Top";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_2_LEFT) {
			result = "isometricOffAxis2Left";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_2_RIGHT) {
			result = "isometricOffAxis2Right";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_2_TOP) {
			result = "isometricOffAxis2Top";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_3_BOTTOM) {
			result = "isometricOffAxis3Bottom";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_3_LEFT) {
			result = "isometricOffAxis3Left";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_3_RIGHT) {
			result = "isometricOffAxis3Right";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_4_BOTTOM) {
			result = "isometricOffAxis4Bottom";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_4_LEFT) {
			result = "isometricOffAxis4Left";
		} else if (enumValue == PresetCameraType.ISOMETRIC_OFF_AXIS_4_RIGHT) {
			result = "isometricOffAxis4Right";
		} else if (enumValue == PresetCameraType.ISOMETRIC_RIGHT_DOWN) {
			result = "isometricRightDown";
		} else if (enumValue == PresetCameraType.ISOMETRIC_RIGHT_UP) {
			result = "isometricRightUp";
		} else if (enumValue == PresetCameraType.ISOMETRIC_TOP_DOWN) {
			result = "isometricTopDown";
		} else if (enumValue == PresetCameraType.ISOMETRIC_TOP_UP) {
			result = "isometricTopUp";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_BOTTOM) {
			result = "legacyObliqueBottom";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_BOTTOM_LEFT) {
			result = "legacyObliqueBottomLeft";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_BOTTOM_RIGHT) {
			result = "legacyObliqueBottomRight";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_FRONT) {
			result = "legacyObliqueFront";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_LEFT) {
			result = "legacyObliqueLeft";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_RIGHT) {
			result = "legacyObliqueRight";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_TOP) {
			result = "legacyObliqueTop";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_TOP_LEFT) {
			result = "legacyObliqueTopLeft";
		} else if (enumValue == PresetCameraType.LEGACY_OBLIQUE_TOP_RIGHT) {
			result = "legacyObliqueTopRight";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM) {
			result = "legacyPerspectiveBottom";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM_LEFT) {
			result = "legacyPerspectiveBottomLeft";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM_RIGHT) {
			result = "legacyPerspectiveBottomRight";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_FRONT) {
			result = "legacyPerspectiveFront";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_LEFT) {
			result = "legacyPerspectiveLeft";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_RIGHT) {
			result = "legacyPerspectiveRight";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_TOP) {
			result = "legacyPerspectiveTop";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_TOP_LEFT) {
			result = "legacyPerspectiveTopLeft";
		} else if (enumValue == PresetCameraType.LEGACY_PERSPECTIVE_TOP_RIGHT) {
			result = "legacyPerspectiveTopRight";
		} else if (enumValue == PresetCameraType.OBLIQUE_BOTTOM) {
			result = "obliqueBottom";
		} else if (enumValue == PresetCameraType.OBLIQUE_BOTTOM_LEFT) {
			result = "obliqueBottomLeft";
		} else if (enumValue == PresetCameraType.OBLIQUE_BOTTOM_RIGHT) {
			result = "obliqueBottomRight";
		} else if (enumValue == PresetCameraType.OBLIQUE_LEFT) {
			result = "obliqueLeft";
		} else if (enumValue == PresetCameraType.OBLIQUE_RIGHT) {
			result = "obliqueRight";
		} else if (enumValue == PresetCameraType.OBLIQUE_TOP) {
			result = "obliqueTop";
		} else if (enumValue == PresetCameraType.OBLIQUE_TOP_LEFT) {
			result = "obliqueTopLeft";
		} else if (enumValue == PresetCameraType.OBLIQUE_TOP_RIGHT) {
			result = "obliqueTopRight";
		} else if (enumValue == PresetCameraType.ORTHOGRAPHIC_FRONT) {
			result = "orthographicFront";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_ABOVE) {
			result = "perspectiveAbove";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_ABOVE_LEFT_FACING) {
			result = "perspectiveAboveLeftFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_ABOVE_RIGTH_FACING) {
			result = "perspectiveAboveRightFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_BELOW) {
			result = "perspectiveBelow";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_CONTRASTING_LEFT_FACING) {
			result = "perspectiveContrastingLeftFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_CONTRASTING_RIGHT_FACING) {
			result = "perspectiveContrastingRightFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_FRONT) {
			result = "perspectiveFront";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_HEROIC_EXTREME_LEFT_FACING) {
			result = "perspectiveHeroicExtremeLeftFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_HEROIC_EXTREME_RIGHT_FACING) {
			result = "perspectiveHeroicExtremeRightFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_HEROIC_LEFT_FACING) {
			result = "perspectiveHeroicLeftFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_HEROIC_RIGHT_FACING) {
			result = "perspectiveHeroicRightFacing";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_LEFT) {
			result = "perspectiveLeft";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_RELAXED) {
			result = "perspectiveRelaxed";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_RELAXED_MODERATELY) {
			result = "perspectiveRelaxedModerately";
		} else if (enumValue == PresetCameraType.PERSPECTIVE_RIGHT) {
			result = "perspectiveRight";
		} 

		return result;

	}

	/**
	 * Converts a TextFontAlignmentType. BOTTOM gives "b" and BASELINE gives "base", so the two
	 * tokens share a first letter but are different strings. CENTER gives "ctr" and TOP gives "t",
	 * matching the rectangle alignment codes.
	 */
	static String textFontAlignmentToString(TextFontAlignmentType enumValue) {
		String result = "none";

		if (enumValue == TextFontAlignmentType.AUTO) {
			result = "auto";
		}  else if (enumValue == TextFontAlignmentType.BOTTOM) {
			result = "b";
		} else if (enumValue == TextFontAlignmentType.BASELINE) {
			result = "base";
		} else if (enumValue == TextFontAlignmentType.CENTER) {
			result = "ctr";
		} else if (enumValue == TextFontAlignmentType.TOP) {
			result = "t";
		} 

		return result;

	}

	/**
	 * Turns LEVEL_0 to LEVEL_8 into the decimal strings "0" to "8", with the digit taken from the
	 * constant name. The fallback is still "none", so the result is not always numeric. Calling
	 * Integer.parseInt on the output for a null argument, for instance, would throw
	 * NumberFormatException.
	 */
	static String textIndentLevelToString(TextIndentLevelType enumValue) {
		String result = "none";

		if (enumValue == TextIndentLevelType.LEVEL_0) {
			result = "0";
		} else if (enumValue == TextIndentLevelType.LEVEL_1) {
			result = "1";
		} else if (enumValue == TextIndentLevelType.LEVEL_2) {
			result = "2";
		} else if (enumValue == TextIndentLevelType.LEVEL_3) {
			result = "3";
		} else if (enumValue == TextIndentLevelType.LEVEL_4) {
			result = "4";
		} else if (enumValue == TextIndentLevelType.LEVEL_5) {
			result = "5";
		} else if (enumValue == TextIndentLevelType.LEVEL_6) {
			result = "6";
		} else if (enumValue == TextIndentLevelType.LEVEL_7) {
			result = "7";
		} else if (enumValue == TextIndentLevelType.LEVEL_8) {
			result = "8";
		} 

		return result;

	}

	/**
	 * Converts a TextAlignmentType. CENTER, LEFT and RIGHT give the shared codes "ctr", "l" and
	 * "r". The justification values are shortened: JUSTIFIED gives "just", JUSTIFIED_LOW gives
	 * "justLow", DISTRIBUTED gives "dist" and THAI_DISTRIBUTED gives "thaiDist". "dist" and "just"
	 * also appear in textAnchoringToString.
	 */
	static String textAlignmentToString(TextAlignmentType enumValue) {
		String result = "none";

		if (enumValue == TextAlignmentType.CENTER) {
			result = "ctr";
		} else if (enumValue == TextAlignmentType.DISTRIBUTED) {
			result = "dist";
		} else if (enumValue == TextAlignmentType.JUSTIFIED) {
			result = "just";
		} else if (enumValue == TextAlignmentType.JUSTIFIED_LOW) {
			result = "justLow";
		} else if (enumValue == TextAlignmentType.LEFT) {
			result = "l";
		} else if (enumValue == TextAlignmentType.RIGHT) {
			result = "r";
		} else if (enumValue == TextAlignmentType.THAI_DISTRIBUTED) {
			result = "thaiDist";
		} 

		return result;

	}

	/**
	 * Converts a TextStrikeType. NO_STRIKE has its own token, "noStrike", so an explicit no-strike
	 * setting gives different text from a null argument, which gives the fallback "none".
	 */
	static String textStrikeToString(TextStrikeType enumValue) {
		String result = "none";

		if (enumValue == TextStrikeType.DOUBLE_STRIKE) {
			result = "dblStrike";
		} else if (enumValue == TextStrikeType.NO_STRIKE) {
			result = "noStrike";
		} else if (enumValue == TextStrikeType.SINGLE_STRIKE) {
			result = "sngStrike";
		} 

		return result;

	}

	/**
	 * Only ALL and SMALL have branches, returning "all" and "small". Every other input, null
	 * included, gives "none".
	 */
	static String textCapsToString(TextCapsType enumValue) {
		String result = "none";

		if (enumValue == TextCapsType.ALL) {
			result = "all";
		} else if (enumValue == TextCapsType.SMALL) {
			result = "small";
		}

		return result;

	}

	/**
	 * Converts an EffectContainerType. SIBLING is shortened to "sib", and TREE stays "tree".
	 */
	static String effectContainerToString(EffectContainerType enumValue) {
		String result = "none";

		if (enumValue == EffectContainerType.SIBLING) {
			result = "sib";
		} else if (enumValue == EffectContainerType.TREE) {
			result = "tree";
		} 

		return result;

	}

	/**
	 * Converts a PenAlignmentType. CENTER gives "ctr" and INSET gives "in".
	 */
	static String penAlignmentToString(PenAlignmentType enumValue) {
		String result = "none";

		if (enumValue == PenAlignmentType.CENTER) {
			result = "ctr";
		} else if (enumValue == PenAlignmentType.INSET) {
			result = "in";
		} 

		return result;

	}

	/**
	 * Converts a LineCap. ROUND is shortened to "rnd" and SQUARE to "sq", while FLAT keeps its
	 * full word.
	 */
	static String lineCapToString(LineCap enumValue) {
		String result = "none";

		if (enumValue == LineCap.FLAT) {
			result = "flat";
		} else if (enumValue == LineCap.ROUND) {
			result = "rnd";
		} else if (enumValue == LineCap.SQUARE) {
			result = "sq";
		} 

		return result;

	}

	/**
	 * Converts a CompoundLineType. DOUBLE and SINGLE use "dbl" and "sng". The two mixed doubles
	 * drop the word "double": THICK_THIN_DOUBLE gives "thickThin" and THIN_THICK_DOUBLE gives
	 * "thinThick". The triple line collapses to "tri".
	 */
	static String compoundLineToString(CompoundLineType enumValue) {
		String result = "none";

		if (enumValue == CompoundLineType.DOUBLE) {
			result = "dbl";
		} else if (enumValue == CompoundLineType.SINGLE) {
			result = "sng";
		} else if (enumValue == CompoundLineType.THICK_THIN_DOUBLE) {
			result = "thickThin";
		} else if (enumValue == CompoundLineType.THIN_THICK_DOUBLE) {
			result = "thinThick";
		} else if (enumValue == CompoundLineType.THIN_THICK_THIN_TRIPLE) {
			result = "tri";
		} 

		return result;

	}

	/**
	 * Converts a PresetLineDash, with eleven branches. The LARGE_ prefix becomes "lg" and the
	 * SYSTEM_ prefix becomes "sys", so LARGE_DASH_DOT_DOT gives "lgDashDotDot" and SYSTEM_DOT
	 * gives "sysDot". SOLID gives "solid".
	 */
	static String presetLineDashToString(PresetLineDash enumValue) {
		String result = "none";

		if (enumValue == PresetLineDash.DASH) {
			result = "dash";
		} else if (enumValue == PresetLineDash.DASH_DOT) {
			result = "dashDot";
		} else if (enumValue == PresetLineDash.DOT) {
			result = "dot";
		} else if (enumValue == PresetLineDash.LARGE_DASH) {
			result = "lgDash";
		} else if (enumValue == PresetLineDash.LARGE_DASH_DOT) {
			result = "lgDashDot";
		} else if (enumValue == PresetLineDash.LARGE_DASH_DOT_DOT) {
			result = "lgDashDotDot";
		} else if (enumValue == PresetLineDash.SOLID) {
			result = "solid";
		} else if (enumValue == PresetLineDash.SYSTEM_DASH) {
			result = "sysDash";
		} else if (enumValue == PresetLineDash.SYSTEM_DASH_DOT) {
			result = "sysDashDot";
		} else if (enumValue == PresetLineDash.SYSTEM_DASH_DOT_DOT) {
			result = "sysDashDotDot";
		} else if (enumValue == PresetLineDash.SYSTEM_DOT) {
			result = "sysDot";
		} 

		return result;

	}

	/**
	 * Converts a FontCollectionIndex. MAJOR and MINOR become their lower-case names, and anything
	 * else gives "none".
	 */
	static String fontCollectionIndexToString(FontCollectionIndex enumValue) {
		String result = "none";

		if (enumValue == FontCollectionIndex.MAJOR) {
			result = "major";
		} else if (enumValue == FontCollectionIndex.MINOR) {
			result = "minor";
		} 

		return result;

	}

	/**
	 * Encodes a TileFlipMode as the letters of the mirrored axes. HORIZONTAL gives "x", VERTICAL
	 * gives "y", and HORIZONTAL_AND_VERTICAL gives "xy" with x first.
	 */
	static String tileFlipModeToString(TileFlipMode enumValue) {
		String result = "none";

		if (enumValue == TileFlipMode.HORIZONTAL) {
			result = "x";
		} else if (enumValue == TileFlipMode.HORIZONTAL_AND_VERTICAL) {
			result = "xy";
		} else if (enumValue == TileFlipMode.VERTICAL) {
			result = "y";
		} 

		return result;

	}

	/**
	 * Converts a PathShadeType. CIRCLE and SHAPE keep their words, and RECTANGLE is shortened to
	 * "rect", matching the token shapeTypeToString returns for ShapeType.RECTANGLE.
	 */
	static String pathShadeToString(PathShadeType enumValue) {
		String result = "none";

		if (enumValue == PathShadeType.CIRCLE) {
			result = "circle";
		} else if (enumValue == PathShadeType.RECTANGLE) {
			result = "rect";
		} else if (enumValue == PathShadeType.SHAPE) {
			result = "shape";
		} 

		return result;

	}

	/**
	 * Converts a TextVerticalOverflowType. It shares "clip" and "overflow" with
	 * textHorizontalOverflowToString and adds "ellipsis", which only the vertical enum has here.
	 */
	static String textVerticalOverflowToString(TextVerticalOverflowType enumValue) {
		String result = "none";

		if (enumValue == TextVerticalOverflowType.CLIP) {
			result = "clip";
		} else if (enumValue == TextVerticalOverflowType.ELLIPSIS) {
			result = "ellipsis";
		} else if (enumValue == TextVerticalOverflowType.OVERFLOW) {
			result = "overflow";
		} 

		return result;

	}

	/**
	 * SQUARE is the only branch, so every other value, including null, returns "none".
	 */
	static String textWrappingToString(TextWrappingType enumValue) {
		String result = "none";

		if (enumValue == TextWrappingType.SQUARE) {
			result = "square";
		} 

		return result;

	}

	/**
	 * Public mapper for TextHorizontalOverflowType, with two branches. CLIP gives "clip" and
	 * OVERFLOW gives "overflow", the same strings as the vertical overflow mapper.
	 */
	public static String textHorizontalOverflowToString(TextHorizontalOverflowType enumValue) {
		String result = "none";

		if (enumValue == TextHorizontalOverflowType.CLIP) {
			result = "clip";
		} else if (enumValue == TextHorizontalOverflowType.OVERFLOW) {
			result = "overflow";
		} 

		return result;

	}

	/**
	 * Public mapper for VerticalTextType. HORIZONTAL gives "horz" and EAST_ASIAN_VERTICAL gives
	 * "eaVert". The rotated value keeps its angle digits, so VERTICAL_270 gives "vert270".
	 * WORD_ART_VERTICAL_RIGHT_TO_LEFT gives "wordArtVertRtl", with "Rtl" standing for the last
	 * three words of the constant.
	 */
	public static String verticalTextToString(VerticalTextType enumValue) {
		String result = "none";

		if (enumValue == VerticalTextType.EAST_ASIAN_VERTICAL) {
			result = "eaVert";
		} else if (enumValue == VerticalTextType.HORIZONTAL) {
			result = "horz";
		} else if (enumValue == VerticalTextType.MONGOLIAN_VERTICAL) {
			result = "mongolianVert";
		} else if (enumValue == VerticalTextType.VERTICAL) {
			result = "vert";
		} else if (enumValue == VerticalTextType.VERTICAL_270) {
			result = "vert270";
		} else if (enumValue == VerticalTextType.WORD_ART_VERTICAL) {
			result = "wordArtVert";
		} else if (enumValue == VerticalTextType.WORD_ART_VERTICAL_RIGHT_TO_LEFT) {
			result = "wordArtVertRtl";
		} 

		return result;

	}

	/**
	 * Converts a LightRigType, with twenty-seven branches. Simple names become lower case, such as
	 * BRIGHT_ROOM giving "brightRoom". The LEGACY_FLAT_, LEGACY_HARSH_ and LEGACY_NORMAL_ groups
	 * each run from 1 to 4, with the digit appended, as in LEGACY_HARSH_3 giving "legacyHarsh3".
	 * THREE_POINT and TWO_POINT are shortened to "threePt" and "twoPt".
	 */
	static String lightRigToString(LightRigType enumValue) {
		String result = "none";

		if (enumValue == LightRigType.BALANCED) {
			result = "balanced";
		} else if (enumValue == LightRigType.BRIGHT_ROOM) {
			result = "brightRoom";
		} else if (enumValue == LightRigType.CHILLY) {
			result = "chilly";
		} else if (enumValue == LightRigType.CONTRASTING) {
			result = "contrasting";
		} else if (enumValue == LightRigType.FLAT) {
			result = "flat";
		} else if (enumValue == LightRigType.FLOOD) {
			result = "flood";
		} else if (enumValue == LightRigType.FREEZING) {
			result = "freezing";
		} else if (enumValue == LightRigType.GLOW) {
			result = "glow";
		} else if (enumValue == LightRigType.HARSH) {
			result = "harsh";
		} else if (enumValue == LightRigType.LEGACY_FLAT_1) {
			result = "legacyFlat1";
		} else if (enumValue == LightRigType.LEGACY_FLAT_2) {
			result = "legacyFlat2";
		} else if (enumValue == LightRigType.LEGACY_FLAT_3) {
			result = "legacyFlat3";
		} else if (enumValue == LightRigType.LEGACY_FLAT_4) {
			result = "legacyFlat4";
		} else if (enumValue == LightRigType.LEGACY_HARSH_1) {
			result = "legacyHarsh1";
		} else if (enumValue == LightRigType.LEGACY_HARSH_2) {
			result = "legacyHarsh2";
		} else if (enumValue == LightRigType.LEGACY_HARSH_3) {
			result = "legacyHarsh3";
		} else if (enumValue == LightRigType.LEGACY_HARSH_4) {
			result = "legacyHarsh4";
		} else if (enumValue == LightRigType.LEGACY_NORMAL_1) {
			result = "legacyNormal1";
		} else if (enumValue == LightRigType.LEGACY_NORMAL_2) {
			result = "legacyNormal2";
		} else if (enumValue == LightRigType.LEGACY_NORMAL_3) {
			result = "legacyNormal3";
		} else if (enumValue == LightRigType.LEGACY_NORMAL_4) {
			result = "legacyNormal4";
		} else if (enumValue == LightRigType.MORNING) {
			result = "morning";
		} else if (enumValue == LightRigType.SOFT) {
			result = "soft";
		} else if (enumValue == LightRigType.SUNRISE) {
			result = "sunrise";
		} else if (enumValue == LightRigType.SUNSET) {
			result = "sunset";
		} else if (enumValue == LightRigType.THREE_POINT) {
			result = "threePt";
		} else if (enumValue == LightRigType.TWO_POINT) {
			result = "twoPt";
		} 

		return result;

	}

	/**
	 * Converts a LightRigDirection using the same eight edge and corner codes as
	 * rectangleAlignmentToString. For example, TOP_LEFT gives "tl" and BOTTOM gives "b". There is
	 * no CENTER branch, so only null or an unlisted constant leads to "none".
	 */
	static String lightRigDirectionToString(LightRigDirection enumValue) {
		String result = "none";

		if (enumValue == LightRigDirection.BOTTOM) {
			result = "b";
		} else if (enumValue == LightRigDirection.BOTTOM_LEFT) {
			result = "bl";
		} else if (enumValue == LightRigDirection.BOTTOM_RIGHT) {
			result = "br";
		} else if (enumValue == LightRigDirection.LEFT) {
			result = "l";
		} else if (enumValue == LightRigDirection.RIGHT) {
			result = "r";
		} else if (enumValue == LightRigDirection.TOP) {
			result = "t";
		} else if (enumValue == LightRigDirection.TOP_LEFT) {
			result = "tl";
		} else if (enumValue == LightRigDirection.TOP_RIGHT) {
			result = "tr";
		} 

		return result;

	}

	/**
	 * Public mapper for TextAnchoringType. BOTTOM and TOP give the single letters "b" and "t",
	 * CENTER gives "ctr", DISTRIBUTED gives "dist" and JUSTIFIED gives "just". The same codes
	 * appear in the alignment mappers above.
	 */
	public static String textAnchoringToString(TextAnchoringType enumValue) {
		String result = "none";

		if (enumValue == TextAnchoringType.BOTTOM) {
			result = "b";
		} else if (enumValue == TextAnchoringType.CENTER) {
			result = "ctr";
		} else if (enumValue == TextAnchoringType.DISTRIBUTED) {
			result = "dist";
		} else if (enumValue == TextAnchoringType.JUSTIFIED) {
			result = "just";
		} else if (enumValue == TextAnchoringType.TOP) {
			result = "t";
		} 

		return result;

	}

	/**
	 * Converts a BevelPresetType, with twelve branches. Each token is the camel-cased constant
	 * name, such as ART_DECO giving "artDeco", RELAXED_INSET giving "relaxedInset" and SOFT_ROUND
	 * giving "softRound".
	 */
	static String bevelPresetToString(BevelPresetType enumValue) {
		String result = "none";

		if (enumValue == BevelPresetType.ANGLE) {
			result = "angle";
		} else if (enumValue == BevelPresetType.ART_DECO) {
			result = "artDeco";
		} else if (enumValue == BevelPresetType.CIRCLE) {
			result = "circle";
		} else if (enumValue == BevelPresetType.CONVEX) {
			result = "convex";
		} else if (enumValue == BevelPresetType.COOL_SLANT) {
			result = "coolSlant";
		} else if (enumValue == BevelPresetType.CROSS) {
			result = "cross";
		} else if (enumValue == BevelPresetType.DIVOT) {
			result = "divot";
		} else if (enumValue == BevelPresetType.HARD_EDGE) {
			result = "hardEdge";
		} else if (enumValue == BevelPresetType.RELAXED_INSET) {
			result = "relaxedInset";
		} else if (enumValue == BevelPresetType.RIBLET) {
			result = "riblet";
		} else if (enumValue == BevelPresetType.SLOPE) {
			result = "slope";
		} else if (enumValue == BevelPresetType.SOFT_ROUND) {
			result = "softRound";
		} 

		return result;

	}

	/**
	 * Converts a BlipCompressionType. HIGH_QUALITY_PRINTING gives the all-lower-case "hqprint" and
	 * SCREEN_VIEWING gives "screen". EMAIL and PRINTING give "email" and "print".
	 */
	static String blipCompressionToString(BlipCompressionType enumValue) {
		String result = "none";

		if (enumValue == BlipCompressionType.EMAIL) {
			result = "email";
		} else if (enumValue == BlipCompressionType.HIGH_QUALITY_PRINTING) {
			result = "hqprint";
		} else if (enumValue == BlipCompressionType.PRINTING) {
			result = "print";
		} else if (enumValue == BlipCompressionType.SCREEN_VIEWING) {
			result = "screen";
		} 

		return result;

	}

	/**
	 * Converts a LineEndType. ARROW_HEAD gives "arrow", STEALTH_ARROW gives "stealth" and
	 * TRIANGLE_ARROW_HEAD gives "triangle"; DIAMOND and OVAL keep their words.
	 */
	static String lineEndToString(LineEndType enumValue) {
		String result = "none";

		if (enumValue == LineEndType.ARROW_HEAD) {
			result = "arrow";
		} else if (enumValue == LineEndType.DIAMOND) {
			result = "diamond";
		} else if (enumValue == LineEndType.NO_END) {
			result = "none";
		} else if (enumValue == LineEndType.OVAL) {
			result = "oval";
		} else if (enumValue == LineEndType.STEALTH_ARROW) {
			result = "stealth";
		} else if (enumValue == LineEndType.TRIANGLE_ARROW_HEAD) {
			result = "triangle";
		} 

		return result;

	}

	/**
	 * Converts a LineEndWidth. LARGE gives "lg", MEDIUM gives "med" and SMALL gives "sm".
	 * lineEndLengthToString produces the same three strings for its own enum, so the tokens alone
	 * do not show whether they came from a width or a length.
	 */
	static String lineEndWidthToString(LineEndWidth enumValue) {
		String result = "none";

		if (enumValue == LineEndWidth.LARGE) {
			result = "lg";
		} else if (enumValue == LineEndWidth.MEDIUM) {
			result = "med";
		} else if (enumValue == LineEndWidth.SMALL) {
			result = "sm";
		} 

		return result;

	}

	/**
	 * The length counterpart of lineEndWidthToString, with the same three branches and the same
	 * tokens. It needs its own method because LineEndLength constants never compare equal to
	 * LineEndWidth constants under ==.
	 */
	static String lineEndLengthToString(LineEndLength enumValue) {
		String result = "none";

		if (enumValue == LineEndLength.LARGE) {
			result = "lg";
		} else if (enumValue == LineEndLength.MEDIUM) {
			result = "med";
		} else if (enumValue == LineEndLength.SMALL) {
			result = "sm";
		} 

		return result;

	}

	/**
	 * Converts a ShapeType, the longest chain in this file. The branches are ordered by token
	 * text, not by constant name, so a constant is best found by searching for its name. The words
	 * of the constant are often reordered in the token: CALLOUT_1_WITH_BORDER_AND_ACCENT gives
	 * "accentBorderCallout1", BACK_PREVIOUS_BUTTON gives "actionButtonBackPrevious", and
	 * CALLOUT_DOWN_ARROW gives "downArrowCallout".
	 */
	static String shapeTypeToString(ShapeType enumValue) {
		String result = "none";

		if (enumValue == ShapeType.CALLOUT_1_WITH_BORDER_AND_ACCENT) {
			result = "accentBorderCallout1";
		} else if (enumValue == ShapeType.CALLOUT_2_WITH_BORDER_AND_ACCENT) {
			result = "accentBorderCallout2";
		} else if (enumValue == ShapeType.CALLOUT_3_WITH_BORDER_AND_ACCENT) {
			result = "accentBorderCallout3";
		} else if (enumValue == ShapeType.ACCENT_CALLOUT_1) {
			result = "accentCallout1";
		} else if (enumValue == ShapeType.ACCENT_CALLOUT_2) {
			result = "accentCallout2";
		} else if (enumValue == ShapeType.ACCENT_CALLOUT_3) {
			result = "accentCallout3";
		} else if (enumValue == ShapeType.BACK_PREVIOUS_BUTTON) {
			result = "actionButtonBackPrevious";
		} else if (enumValue == ShapeType.BEGINNING_BUTTON) {
			result = "actionButtonBeginning";
		} else if (enumValue == ShapeType.BLANK_BUTTON) {
			result = "actionButtonBlank";
		} else if (enumValue == ShapeType.DOCUMENT_BUTTON) {
			result = "actionButtonDocument";
		} else if (enumValue == ShapeType.END_BUTTON) {
			result = "actionButtonEnd";
		} else if (enumValue == ShapeType.FORWARD_NEXT_BUTTON) {
			result = "actionButtonForwardNext";
		} else if (enumValue == ShapeType.HELP_BUTTON) {
			result = "actionButtonHelp";
		} else if (enumValue == ShapeType.HOME_BUTTON) {
			result = "actionButtonHome";
		} else if (enumValue == ShapeType.INFORMATION_BUTTON) {
			result = "actionButtonInformation";
		} else if (enumValue == ShapeType.MOVIE_BUTTON) {
			result = "actionButtonMovie";
		} else if (enumValue == ShapeType.RETURN_BUTTON) {
			result = "actionButtonReturn";
		} else if (enumValue == ShapeType.SOUND_BUTTON) {
			result = "actionButtonSound";
		} else if (enumValue == ShapeType.CURVED_ARC) {
			result = "arc";
		} else if (enumValue == ShapeType.BENT_ARROW) {
			result = "bentArrow";
		} else if (enumValue == ShapeType.BENT_CONNECTOR_2) {
			result = "bentConnector2";
		} else if (enumValue == ShapeType.BENT_CONNECTOR_3) {
			result = "bentConnector3";
		} else if (enumValue == ShapeType.BENT_CONNECTOR_4) {
			result = "bentConnector4";
		} else if (enumValue == ShapeType.BENT_CONNECTOR_5) {
			result = "bentConnector5";
		} else if (enumValue == ShapeType.BENT_UP_ARROW) {
			result = "bentUpArrow";
		} else if (enumValue == ShapeType.BEVEL) {
			result = "bevel";
		} else if (enumValue == ShapeType.BLOCK_ARC) {
			result = "blockArc";
		} else if (enumValue == ShapeType.CALLOUT_1_WITH_BORDER) {
			result = "borderCallout1";
		} else if (enumValue == ShapeType.CALLOUT_2_WITH_BORDER) {
			result = "borderCallout2";
		} else if (enumValue == ShapeType.CALLOUT_3_WITH_BORDER) {
			result = "borderCallout3";
		} else if (enumValue == ShapeType.BRACE_PAIR) {
			result = "bracePair";
		} else if (enumValue == ShapeType.BRACKET_PAIR) {
			result = "bracketPair";
		} else if (enumValue == ShapeType.CALLOUT_1) {
			result = "callout1";
		} else if (enumValue == ShapeType.CALLOUT_2) {
			result = "callout2";
		} else if (enumValue == ShapeType.CALLOUT_3) {
			result = "callout3";
		} else if (enumValue == ShapeType.CAN) {
			result = "can";
		} else if (enumValue == ShapeType.CHART_PLUS) {
			result = "chartPlus";
		} else if (enumValue == ShapeType.CHART_STAR) {
			result = "chartStar";
		} else if (enumValue == ShapeType.CHART_X) {
			result = "chartX";
		} else if (enumValue == ShapeType.CHEVRON) {
			result = "chevron";
		} else if (enumValue == ShapeType.CHORD) {
			result = "chord";
		} else if (enumValue == ShapeType.CIRCULAR_ARROW) {
			result = "circularArrow";
		} else if (enumValue == ShapeType.CLOUD) {
			result = "cloud";
		} else if (enumValue == ShapeType.CALLOUT_CLOUD) {
			result = "cloudCallout";
		} else if (enumValue == ShapeType.CORNER) {
			result = "corner";
		} else if (enumValue == ShapeType.CORNER_TABS) {
			result = "cornerTabs";
		} else if (enumValue == ShapeType.CUBE) {
			result = "cube";
		} else if (enumValue == ShapeType.CURVED_CONNECTOR_2) {
			result = "curvedConnector2";
		} else if (enumValue == ShapeType.CURVED_CONNECTOR_3) {
			result = "curvedConnector3";
		} else if (enumValue == ShapeType.CURVED_CONNECTOR_4) {
			result = "curvedConnector4";
		} else if (enumValue == ShapeType.CURVED_CONNECTOR_5) {
			result = "curvedConnector5";
		} else if (enumValue == ShapeType.CURVED_DOWN_ARROW) {
			result = "curvedDownArrow";
		} else if (enumValue == ShapeType.CURVED_LEFT_ARROW) {
			result = "curvedLeftArrow";
		} else if (enumValue == ShapeType.CURVED_RIGHT_ARROW) {
			result = "curvedRightArrow";
		} else if (enumValue == ShapeType.CURVED_UP_ARROW) {
			result = "curvedUpArrow";
		} else if (enumValue == ShapeType.DECAGON) {
			result = "decagon";
		} else if (enumValue == ShapeType.DIAGONAL_STRIPE) {
			result = "diagStripe";
		} else if (enumValue == ShapeType.DIAMOND) {
			result = "diamond";
		} else if (enumValue == ShapeType.DODECAGON) {
			result = "dodecagon";
		} else if (enumValue == ShapeType.DONUT) {
			result = "donut";
		} else if (enumValue == ShapeType.DOUBLE_WAVE) {
			result = "doubleWave";
		} else if (enumValue == ShapeType.DOWN_ARROW) {
			result = "downArrow";
		} else if (enumValue == ShapeType.CALLOUT_DOWN_ARROW) {
			result = "downArrowCallout";
		} else if (enumValue == ShapeType.ELLIPSE) {
			result = "ellipse";
		} else if (enumValue == ShapeType.ELLIPSE_RIBBON) {
			result = "ellipseRibbon";
		} else if (enumValue == ShapeType.ELLIPSE_RIBBON_2) {
			result = "ellipseRibbon2";
		} else if (enumValue == ShapeType.ALTERNATE_PROCESS_FLOW_CHART) {
			result = "flowChartAlternateProcess";
		} else if (enumValue == ShapeType.COLLATE_FLOW_CHART) {
			result = "flowChartCollate";
		} else if (enumValue == ShapeType.CONNECTOR_FLOW_CHART) {
			result = "flowChartConnector";
		} else if (enumValue == ShapeType.DECISION_FLOW_CHART) {
			result = "flowChartDecision";
		} else if (enumValue == ShapeType.DELAY_FLOW_CHART) {
			result = "flowChartDelay";
		} else if (enumValue == ShapeType.DISPLAY_FLOW_CHART) {
			result = "flowChartDisplay";
		} else if (enumValue == ShapeType.DOCUMENT_FLOW_CHART) {
			result = "flowChartDocument";
		} else if (enumValue == ShapeType.EXTRACT_FLOW_CHART) {
			result = "flowChartExtract";
		} else if (enumValue == ShapeType.INPUT_OUTPUT_FLOW_CHART) {
			result = "flowChartInputOutput";
		} else if (enumValue == ShapeType.INTERNAL_STORAGE_FLOW_CHART) {
			result = "flowChartInternalStorage";
		} else if (enumValue == ShapeType.MAGNETIC_DISK_FLOW_CHART) {
			result = "flowChartMagneticDisk";
		} else if (enumValue == ShapeType.MAGNETIC_DRUM_FLOW_CHART) {
			result = "flowChartMagneticDrum";
		} else if (enumValue == ShapeType.MAGNETIC_TAPE_FLOW_CHART) {
			result = "flowChartMagneticTape";
		} else if (enumValue == ShapeType.MANUAL_INPUT_FLOW_CHART) {
			result = "flowChartManualInput";
		} else if (enumValue == ShapeType.MANUAL_OPERATION_FLOW_CHART) {
			result = "flowChartManualOperation";
		} else if (enumValue == ShapeType.MERGE_FLOW_CHART) {
			result = "flowChartMerge";
		} else if (enumValue == ShapeType.MULTI_DOCUMENT_FLOW_CHART) {
			result = "flowChartMultidocument";
		} else if (enumValue == ShapeType.OFFLINE_STORAGE_FLOW_CHART) {
			result = "flowChartOfflineStorage";
		} else if (enumValue == ShapeType.OFF_PAGE_CONNECTOR_FLOW_CHART) {
			result = "flowChartOffpageConnector";
		} else if (enumValue == ShapeType.ONLINE_STORAGE_FLOW_CHART) {
			result = "flowChartOnlineStorage";
		} else if (enumValue == ShapeType.OR_FLOW_CHART) {
			result = "flowChartOr";
		} else if (enumValue == ShapeType.PREDEFINED_PROCESS_FLOW_CHART) {
			result = "flowChartPredefinedProcess";
		} else if (enumValue == ShapeType.PREPARATION_FLOW_CHART) {
			result = "flowChartPreparation";
		} else if (enumValue == ShapeType.PROCESS_FLOW_CHART) {
			result = "flowChartProcess";
		} else if (enumValue == ShapeType.PUNCHED_CARD_FLOW_CHART) {
			result = "flowChartPunchedCard";
		} else if (enumValue == ShapeType.PUNCHED_TAPE_FLOW_CHART) {
			result = "flowChartPunchedTape";
		} else if (enumValue == ShapeType.SORT_FLOW_CHART) {
			result = "flowChartSort";
		} else if (enumValue == ShapeType.SUMMING_JUNCTION_FLOW_CHART) {
			result = "flowChartSummingJunction";
		} else if (enumValue == ShapeType.TERMINATOR_FLOW_CHART) {
			result = "flowChartTerminator";
		} else if (enumValue == ShapeType.FOLDED_CORNER) {
			result = "foldedCorner";
		} else if (enumValue == ShapeType.FRAME) {
			result = "frame";
		} else if (enumValue == ShapeType.FUNNEL) {
			result = "funnel";
		} else if (enumValue == ShapeType.GEAR_6) {
			result = "gear6";
		} else if (enumValue == ShapeType.GEAR_9) {
			result = "gear9";
		} else if (enumValue == ShapeType.HALF_FRAME) {
			result = "halfFrame";
		} else if (enumValue == ShapeType.HEART) {
			result = "heart";
		} else if (enumValue == ShapeType.HEPTAGON) {
			result = "heptagon";
		} else if (enumValue == ShapeType.HEXAGON) {
			result = "hexagon";
		} else if (enumValue == ShapeType.HOME_PLATE) {
			result = "homePlate";
		} else if (enumValue == ShapeType.HORIZONTAL_SCROLL) {
			result = "horizontalScroll";
		} else if (enumValue == ShapeType.IRREGULAR_SEAL_1) {
			result = "irregularSeal1";
		} else if (enumValue == ShapeType.IRREGULAR_SEAL_2) {
			result = "irregularSeal2";
		} else if (enumValue == ShapeType.LEFT_ARROW) {
			result = "leftArrow";
		} else if (enumValue == ShapeType.CALLOUT_LEFT_ARROW) {
			result = "leftArrowCallout";
		} else if (enumValue == ShapeType.LEFT_BRACE) {
			result = "leftBrace";
		} else if (enumValue == ShapeType.LEFT_BRACKET) {
			result = "leftBracket";
		} else if (enumValue == ShapeType.LEFT_CIRCULAR_ARROW) {
			result = "leftCircularArrow";
		} else if (enumValue == ShapeType.LEFT_RIGHT_ARROW) {
			result = "leftRightArrow";
		} else if (enumValue == ShapeType.CALLOUT_LEFT_RIGHT_ARROW) {
			result = "leftRightArrowCallout";
		} else if (enumValue == ShapeType.LEFT_RIGHT_CIRCULAR_ARROW) {
			result = "leftRightCircularArrow";
		} else if (enumValue == ShapeType.LEFT_RIGHT_RIBBON) {
			result = "leftRightRibbon";
		} else if (enumValue == ShapeType.LEFT_RIGHT_UP_ARROW) {
			result = "leftRightUpArrow";
		} else if (enumValue == ShapeType.LEFT_UP_ARROW) {
			result = "leftUpArrow";
		} else if (enumValue == ShapeType.LIGHTNING_BOLT) {
			result = "lightningBolt";
		} else if (enumValue == ShapeType.LINE) {
			result = "line";
		} else if (enumValue == ShapeType.LINE_INVERSE) {
			result = "lineInv";
		} else if (enumValue == ShapeType.MATH_DIVIDE) {
			result = "mathDivide";
		} else if (enumValue == ShapeType.MATH_EQUAL) {
			result = "mathEqual";
		} else if (enumValue == ShapeType.MATH_MINUS) {
			result = "mathMinus";
		} else if (enumValue == ShapeType.MATH_MULTIPLY) {
			result = "mathMultiply";
		} else if (enumValue == ShapeType.MATH_NOT_EQUAL) {
			result = "mathNotEqual";
		} else if (enumValue == ShapeType.MATH_PLUS) {
			result = "mathPlus";
		} else if (enumValue == ShapeType.MOON) {
			result = "moon";
		} else if (enumValue == ShapeType.NON_ISOSCELES_TRAPEZOID) {
			result = "nonIsoscelesTrapezoid";
		} else if (enumValue == ShapeType.NO_SMOKING) {
			result = "noSmoking";
		} else if (enumValue == ShapeType.NOTCHED_RIGHT_ARROW) {
			result = "notchedRightArrow";
		} else if (enumValue == ShapeType.OCTAGON) {
			result = "octagon";
		} else if (enumValue == ShapeType.PARALLELOGRAM) {
			result = "parallelogram";
		} else if (enumValue == ShapeType.PENTAGON) {
			result = "pentagon";
		} else if (enumValue == ShapeType.PIE) {
			result = "pie";
		} else if (enumValue == ShapeType.PIE_WEDGE) {
			result = "pieWedge";
		} else if (enumValue == ShapeType.PLAQUE) {
			result = "plaque";
		} else if (enumValue == ShapeType.PLAQUE_TABS) {
			result = "plaqueTabs";
		} else if (enumValue == ShapeType.PLUS) {
			result = "plus";
		} else if (enumValue == ShapeType.QUAD_ARROW) {
			result = "quadArrow";
		} else if (enumValue == ShapeType.CALLOUT_QUAD_ARROW) {
			result = "quadArrowCallout";
		} else if (enumValue == ShapeType.RECTANGLE) {
			result = "rect";
		} else if (enumValue == ShapeType.RIBBON) {
			result = "ribbon";
		} else if (enumValue == ShapeType.RIBBON_2) {
			result = "ribbon2";
		} else if (enumValue == ShapeType.RIGHT_ARROW) {
			result = "rightArrow";
		} else if (enumValue == ShapeType.CALLOUT_RIGHT_ARROW) {
			result = "rightArrowCallout";
		} else if (enumValue == ShapeType.RIGHT_BRACE) {
			result = "rightBrace";
		} else if (enumValue == ShapeType.RIGHT_BRACKET) {
			result = "rightBracket";
		} else if (enumValue == ShapeType.ONE_ROUND_CORNER_RECTANGLE) {
			result = "round1Rect";
		} else if (enumValue == ShapeType.TWO_DIAGONAL_ROUND_CORNER_RECTANGLE) {
			result = "round2DiagRect";
		} else if (enumValue == ShapeType.TWO_SAME_SIDE_ROUND_CORNER_RECTANGLE) {
			result = "round2SameRect";
		} else if (enumValue == ShapeType.ROUND_CORNER_RECTANGLE) {
			result = "roundRect";
		} else if (enumValue == ShapeType.RIGHT_TRIANGLE) {
			result = "rtTriangle";
		} else if (enumValue == ShapeType.SMILEY_FACE) {
			result = "smileyFace";
		} else if (enumValue == ShapeType.ONE_SNIP_CORNER_RECTANGLE) {
			result = "snip1Rect";
		} else if (enumValue == ShapeType.TWO_DIAGONAL_SNIP_CORNER_RECTANGLE) {
			result = "snip2DiagRect";
		} else if (enumValue == ShapeType.TWO_SAME_SIDE_SNIP_CORNER_RECTANGLE) {
			result = "snip2SameRect";
		} else if (enumValue == ShapeType.ONE_SNIP_ONE_ROUND_CORNER_RECTANGLE) {
			result = "snipRoundRect";
		} else if (enumValue == ShapeType.SQUARE_TABS) {
			result = "squareTabs";
		} else if (enumValue == ShapeType.STAR_10) {
			result = "star10";
		} else if (enumValue == ShapeType.STAR_12) {
			result = "star12";
		} else if (enumValue == ShapeType.STAR_16) {
			result = "star16";
		} else if (enumValue == ShapeType.STAR_24) {
			result = "star24";
		} else if (enumValue == ShapeType.STAR_32) {
			result = "star32";
		} else if (enumValue == ShapeType.STAR_4) {
			result = "star4";
		} else if (enumValue == ShapeType.STAR_5) {
			result = "star5";
		} else if (enumValue == ShapeType.STAR_6) {
			result = "star6";
		} else if (enumValue == ShapeType.STAR_7) {
			result = "star7";
		} else if (enumValue == ShapeType.STAR_8) {
			result = "star8";
		} else if (enumValue == ShapeType.STRAIGHT_CONNECTOR_1) {
			result = "straightConnector1";
		} else if (enumValue == ShapeType.STRIPED_RIGHT_ARROW) {
			result = "stripedRightArrow";
		} else if (enumValue == ShapeType.SUN) {
			result = "sun";
		} else if (enumValue == ShapeType.SWOOSH_ARROW) {
			result = "swooshArrow";
		} else if (enumValue == ShapeType.TEARDROP) {
			result = "teardrop";
		} else if (enumValue == ShapeType.TRAPEZOID) {
			result = "trapezoid";
		} else if (enumValue == ShapeType.TRIANGLE) {
			result = "triangle";
		} else if (enumValue == ShapeType.UP_ARROW) {
			result = "upArrow";
		} else if (enumValue == ShapeType.CALLOUT_UP_ARROW) {
			result = "upArrowCallout";
		} else if (enumValue == ShapeType.UP_DOWN_ARROW) {
			result = "upDownArrow";
		} else if (enumValue == ShapeType.CALLOUT_UP_DOWN_ARROW) {
			result = "upDownArrowCallout";
		} else if (enumValue == ShapeType.U_TURN_ARROW) {
			result = "uturnArrow";
		} else if (enumValue == ShapeType.VERTICAL_SCROLL) {
			result = "verticalScroll";
		} else if (enumValue == ShapeType.WAVE) {
			result = "wave";
		} else if (enumValue == ShapeType.CALLOUT_WEDGE_ELLIPSE) {
			result = "wedgeEllipseCallout";
		} else if (enumValue == ShapeType.CALLOUT_WEDGE_RECTANGLE) {
			result = "wedgeRectCallout";
		} else if (enumValue == ShapeType.CALLOUT_WEDGE_ROUND_RECTANGLE) {
			result = "wedgeRoundRectCallout";
		} 

		return result;

	}

	/**
	 * Converts a PatternFillType, mostly through fixed abbreviations. DARK_ becomes "dk", LIGHT_
	 * becomes "lt", WIDE_ becomes "wd", NARROW_ becomes "nar", LARGE_ becomes "lg", SMALL_ becomes
	 * "sm", DOWNWARD becomes "Dn", DIAMOND becomes "Dmnd", and CHECKER_BOARD becomes "Check". For
	 * example, DARK_DOWNWARD_DIAGONAL gives "dkDnDiag" and SMALL_CHECKER_BOARD gives "smCheck".
	 */
	static String patternFillToString(PatternFillType enumValue) {
		String result = "none";

		if (enumValue == PatternFillType.CROSS) {
			result = "cross";
		} else if (enumValue == PatternFillType.DASHED_DOWNWARD_DIAGONAL) {
			result = "dashDnDiag";
		} else if (enumValue == PatternFillType.DASHED_HORIZONTAL) {
			result = "dashHorz";
		} else if (enumValue == PatternFillType.DASHED_UPWARD_DIAGONAL) {
			result = "dashUpDiag";
		} else if (enumValue == PatternFillType.DASHED_VERTICAL) {
			result = "dashVert";
		} else if (enumValue == PatternFillType.DIAGONAL_BRICK) {
			result = "diagBrick";
		} else if (enumValue == PatternFillType.DIAGONAL_CROSS) {
			result = "diagCross";
		} else if (enumValue == PatternFillType.DIVOT) {
			result = "divot";
		} else if (enumValue == PatternFillType.DARK_DOWNWARD_DIAGONAL) {
			result = "dkDnDiag";
		} else if (enumValue == PatternFillType.DARK_HORIZONTAL) {
			result = "dkHorz";
		} else if (enumValue == PatternFillType.DARK_UPWARD_DIAGONAL) {
			result = "dkUpDiag";
		} else if (enumValue == PatternFillType.DARK_VERTICAL) {
			result = "dkVert";
		} else if (enumValue == PatternFillType.DOWNWARD_DIAGONAL) {
			result = "dnDiag";
		} else if (enumValue == PatternFillType.DOTTED_DIAMOND) {
			result = "dotDmnd";
		} else if (enumValue == PatternFillType.DOTTED_GRID) {
			result = "dotGrid";
		} else if (enumValue == PatternFillType.HORIZONTAL) {
			result = "horz";
		} else if (enumValue == PatternFillType.HORIZONTAL_BRICK) {
			result = "horzBrick";
		} else if (enumValue == PatternFillType.LARGE_CHECKER_BOARD) {
			result = "lgCheck";
		} else if (enumValue == PatternFillType.LARGE_CONFETTI) {
			result = "lgConfetti";
		} else if (enumValue == PatternFillType.LARGE_GRID) {
			result = "lgGrid";
		} else if (enumValue == PatternFillType.LIGHT_DOWNWARD_DIAGONAL) {
			result = "ltDnDiag";
		} else if (enumValue == PatternFillType.LIGHT_HORIZONTAL) {
			result = "ltHorz";
		} else if (enumValue == PatternFillType.LIGHT_UPWARD_DIAGONAL) {
			result = "ltUpDiag";
		} else if (enumValue == PatternFillType.LIGHT_VERTICAL) {
			result = "ltVert";
		} else if (enumValue == PatternFillType.NARROW_HORIZONTAL) {
			result = "narHorz";
		} else if (enumValue == PatternFillType.NARROW_VERTICAL) {
			result = "narVert";
		} else if (enumValue == PatternFillType.OUTLINED_DIAMOND) {
			// OUTLINED_DIAMOND gives "openDmnd", not a word taken from its constant name.
			result = "openDmnd";
		} else if (enumValue == PatternFillType.PERCENT_05) {
			result = "pct5";
		} else if (enumValue == PatternFillType.PERCENT_10) {
			result = "pct10";
		} else if (enumValue == PatternFillType.PERCENT_20) {
			result = "pct20";
		} else if (enumValue == PatternFillType.PERCENT_25) {
			result = "pct25";
		} else if (enumValue == PatternFillType.PERCENT_30) {
			result = "pct30";
		} else if (enumValue == PatternFillType.PERCENT_40) {
			result = "pct40";
		} else if (enumValue == PatternFillType.PERCENT_50) {
			result = "pct50";
		} else if (enumValue == PatternFillType.PERCENT_60) {
			result = "pct60";
		} else if (enumValue == PatternFillType.PERCENT_70) {
			result = "pct70";
		} else if (enumValue == PatternFillType.PERCENT_75) {
			result = "pct75";
		} else if (enumValue == PatternFillType.PERCENT_80) {
			result = "pct80";
		} else if (enumValue == PatternFillType.PERCENT_90) {
			result = "pct90";
		} else if (enumValue == PatternFillType.PLAID) {
			result = "plaid";
		} else if (enumValue == PatternFillType.SHINGLE) {
			result = "shingle";
		} else if (enumValue == PatternFillType.SMALL_CHECKER_BOARD) {
			result = "smCheck";
		} else if (enumValue == PatternFillType.SMALL_CONFETTI) {
			result = "smConfetti";
		} else if (enumValue == PatternFillType.SMALL_GRID) {
			result = "smGrid";
		} else if (enumValue == PatternFillType.SOLID_DIAMOND) {
			result = "solidDmnd";
		} else if (enumValue == PatternFillType.SPHERE) {
			result = "sphere";
		} else if (enumValue == PatternFillType.TRELLIS) {
			result = "trellis";
		} else if (enumValue == PatternFillType.UPWARD_DIAGONAL) {
			result = "upDiag";
		} else if (enumValue == PatternFillType.VERTICAL) {
			result = "vert";
		} else if (enumValue == PatternFillType.WAVE) {
			result = "wave";
		} else if (enumValue == PatternFillType.WIDE_DOWNWARD_DIAGONAL) {
			result = "wdDnDiag";
		} else if (enumValue == PatternFillType.WIDE_UPWARD_DIAGONAL) {
			result = "wdUpDiag";
		} else if (enumValue == PatternFillType.WEAVE) {
			result = "weave";
		} else if (enumValue == PatternFillType.ZIG_ZAG) {
			result = "zigZag";
		} 

		return result;

	}

	/**
	 * Converts a TextShapeType. Every token starts with "text", followed by the shape word and
	 * then any direction or position word. DOWNWARD_ARCH therefore gives "textArchDown" and
	 * BOTTOM_DEFLATE gives "textDeflateBottom". INVERTED_CHEVRON and INVERTED_TRIANGLE place
	 * "Inverted" last, and STOP_SIGN is shortened to "textStop".
	 */
	static String textShapeToString(TextShapeType enumValue) {
		String result = "none";

		if (enumValue == TextShapeType.DOWNWARD_ARCH) {
			result = "textArchDown";
		} else if (enumValue == TextShapeType.DOWNWARD_POUR_ARCH) {
			result = "textArchDownPour";
		} else if (enumValue == TextShapeType.UPWARD_ARCH) {
			result = "textArchUp";
		} else if (enumValue == TextShapeType.UPWARD_POUR_ARCH) {
			result = "textArchUpPour";
		} else if (enumValue == TextShapeType.BUTTON) {
			result = "textButton";
		} else if (enumValue == TextShapeType.BUTTON_POUR) {
			result = "textButtonPour";
		} else if (enumValue == TextShapeType.DOWNWARD_CAN) {
			result = "textCanDown";
		} else if (enumValue == TextShapeType.UPWARD_CAN) {
			result = "textCanUp";
		} else if (enumValue == TextShapeType.DOWNWARD_CASCADE) {
			result = "textCascadeDown";
		} else if (enumValue == TextShapeType.UPWARD_CASCADE) {
			result = "textCascadeUp";
		} else if (enumValue == TextShapeType.CHEVRON) {
			result = "textChevron";
		} else if (enumValue == TextShapeType.INVERTED_CHEVRON) {
			result = "textChevronInverted";
		} else if (enumValue == TextShapeType.CIRCLE) {
			result = "textCircle";
		} else if (enumValue == TextShapeType.CIRCLE_POUR) {
			result = "textCirclePour";
		} else if (enumValue == TextShapeType.DOWNWARD_CURVE) {
			result = "textCurveDown";
		} else if (enumValue == TextShapeType.UPWARD_CURVE) {
			result = "textCurveUp";
		} else if (enumValue == TextShapeType.DEFLATE) {
			result = "textDeflate";
		} else if (enumValue == TextShapeType.BOTTOM_DEFLATE) {
			result = "textDeflateBottom";
		} else if (enumValue == TextShapeType.DEFLATE_INFLATE) {
			result = "textDeflateInflate";
		} else if (enumValue == TextShapeType.DEFLATE_INFLATE_DEFLATE) {
			result = "textDeflateInflateDeflate";
		} else if (enumValue == TextShapeType.TOP_DEFLATE) {
			result = "textDeflateTop";
		} else if (enumValue == TextShapeType.DOUBLE_WAVE) {
			result = "textDoubleWave1";
		} else if (enumValue == TextShapeType.DOWNWARD_FADE) {
			result = "textFadeDown";
		} else if (enumValue == TextShapeType.LEFT_FADE) {
			result = "textFadeLeft";
		} else if (enumValue == TextShapeType.RIGHT_FADE) {
			result = "textFadeRight";
		} else if (enumValue == TextShapeType.UPWARD_FADE) {
			result = "textFadeUp";
		} else if (enumValue == TextShapeType.INFLATE) {
			result = "textInflate";
		} else if (enumValue == TextShapeType.BOTTOM_INFLATE) {
			result = "textInflateBottom";
		} else if (enumValue == TextShapeType.TOP_INFLATE) {
			result = "textInflateTop";
		} else if (enumValue == TextShapeType.NO_TEXT_SHAPE) {
			result = "textNoShape";
		} else if (enumValue == TextShapeType.PLAIN) {
			result = "textPlain";
		} else if (enumValue == TextShapeType.INSIDE_RING) {
			result = "textRingInside";
		} else if (enumValue == TextShapeType.OUTSIDE_RING) {
			result = "textRingOutside";
		} else if (enumValue == TextShapeType.DOWNWARD_SLANT) {
			result = "textSlantDown";
		} else if (enumValue == TextShapeType.UPWARD_SLANT) {
			result = "textSlantUp";
		} else if (enumValue == TextShapeType.STOP_SIGN) {
			result = "textStop";
		} else if (enumValue == TextShapeType.TRIANGLE) {
			result = "textTriangle";
		} else if (enumValue == TextShapeType.INVERTED_TRIANGLE) {
			result = "textTriangleInverted";
		} else if (enumValue == TextShapeType.WAVE_1) {
			result = "textWave1";
		} else if (enumValue == TextShapeType.WAVE_2) {
			result = "textWave2";
		} else if (enumValue == TextShapeType.WAVE_4) {
			result = "textWave4";
		} 

		return result;

	}

	/**
	 * Converts a PresetColorValue into a lower-camel color name. The prefixes DARK_, LIGHT_ and
	 * MEDIUM_ are shortened to "dk", "lt" and "med", so DARK_SLATE_GRAY gives "dkSlateGray" and
	 * LIGHT_GOLDENROD_YELLOW gives "ltGoldenrodYellow". Other prefixes such as DEEP_, DIM_ and
	 * PALE_ stay whole, as in PALE_VIOLET_RED giving "paleVioletRed". Branches follow token order,
	 * which is why "dimGray" is tested before "dkBlue".
	 */
	static String presetColorToString(PresetColorValue enumValue) {
		String result = "none";

		if (enumValue == PresetColorValue.ALICE_BLUE) {
			result = "aliceBlue";
		} else if (enumValue == PresetColorValue.ANTIQUE_WHITE) {
			result = "antiqueWhite";
		} else if (enumValue == PresetColorValue.AQUA) {
			result = "aqua";
		} else if (enumValue == PresetColorValue.AQUAMARINE) {
			result = "aquamarine";
		} else if (enumValue == PresetColorValue.AZURE) {
			result = "azure";
		} else if (enumValue == PresetColorValue.BEIGE) {
			result = "beige";
		} else if (enumValue == PresetColorValue.BISQUE) {
			result = "bisque";
		} else if (enumValue == PresetColorValue.BLACK) {
			result = "black";
		} else if (enumValue == PresetColorValue.BLANCHED_ALMOND) {
			result = "blanchedAlmond";
		} else if (enumValue == PresetColorValue.BLUE) {
			result = "blue";
		} else if (enumValue == PresetColorValue.BLUE_VIOLET) {
			result = "blueViolet";
		} else if (enumValue == PresetColorValue.BROWN) {
			result = "brown";
		} else if (enumValue == PresetColorValue.BURLY_WOOD) {
			result = "burlyWood";
		} else if (enumValue == PresetColorValue.CADET_BLUE) {
			result = "cadetBlue";
		} else if (enumValue == PresetColorValue.CHARTREUSE) {
			result = "chartreuse";
		} else if (enumValue == PresetColorValue.CHOCOLATE) {
			result = "chocolate";
		} else if (enumValue == PresetColorValue.CORAL) {
			result = "coral";
		} else if (enumValue == PresetColorValue.CORNFLOWER_BLUE) {
			result = "cornflowerBlue";
		} else if (enumValue == PresetColorValue.CORNSILK) {
			result = "cornsilk";
		} else if (enumValue == PresetColorValue.CRIMSON) {
			result = "crimson";
		} else if (enumValue == PresetColorValue.CYAN) {
			result = "cyan";
		} else if (enumValue == PresetColorValue.DEEP_PINK) {
			result = "deepPink";
		} else if (enumValue == PresetColorValue.DEEP_SKY_BLUE) {
			result = "deepSkyBlue";
		} else if (enumValue == PresetColorValue.DIM_GRAY) {
			result = "dimGray";
		} else if (enumValue == PresetColorValue.DARK_BLUE) {
			result = "dkBlue";
		} else if (enumValue == PresetColorValue.DARK_CYAN) {
			result = "dkCyan";
		} else if (enumValue == PresetColorValue.DARK_GOLDENROD) {
			result = "dkGoldenrod";
		} else if (enumValue == PresetColorValue.DARK_GRAY) {
			result = "dkGray";
		} else if (enumValue == PresetColorValue.DARK_GREEN) {
			result = "dkGreen";
		} else if (enumValue == PresetColorValue.DARK_KHAKI) {
			result = "dkKhaki";
		} else if (enumValue == PresetColorValue.DARK_MAGENTA) {
			result = "dkMagenta";
		} else if (enumValue == PresetColorValue.DARK_OLIVE_GREEN) {
			result = "dkOliveGreen";
		} else if (enumValue == PresetColorValue.DARK_ORANGE) {
			result = "dkOrange";
		} else if (enumValue == PresetColorValue.DARK_ORCHID) {
			result = "dkOrchid";
		} else if (enumValue == PresetColorValue.DARK_RED) {
			result = "dkRed";
		} else if (enumValue == PresetColorValue.DARK_SALMON) {
			result = "dkSalmon";
		} else if (enumValue == PresetColorValue.DARK_SEA_GREEN) {
			result = "dkSeaGreen";
		} else if (enumValue == PresetColorValue.DARK_SLATE_BLUE) {
			result = "dkSlateBlue";
		} else if (enumValue == PresetColorValue.DARK_SLATE_GRAY) {
			result = "dkSlateGray";
		} else if (enumValue == PresetColorValue.DARK_TURQUOISE) {
			result = "dkTurquoise";
		} else if (enumValue == PresetColorValue.DARK_VIOLET) {
			result = "dkViolet";
		} else if (enumValue == PresetColorValue.DODGER_BLUE) {
			result = "dodgerBlue";
		} else if (enumValue == PresetColorValue.FIREBRICK) {
			result = "firebrick";
		} else if (enumValue == PresetColorValue.FLORAL_WHITE) {
			result = "floralWhite";
		} else if (enumValue == PresetColorValue.FOREST_GREEN) {
			result = "forestGreen";
		} else if (enumValue == PresetColorValue.FUCHSIA) {
			result = "fuchsia";
		} else if (enumValue == PresetColorValue.GAINSBORO) {
			result = "gainsboro";
		} else if (enumValue == PresetColorValue.GHOST_WHITE) {
			result = "ghostWhite";
		} else if (enumValue == PresetColorValue.GOLD) {
			result = "gold";
		} else if (enumValue == PresetColorValue.GOLDENROD) {
			result = "goldenrod";
		} else if (enumValue == PresetColorValue.GRAY) {
			result = "gray";
		} else if (enumValue == PresetColorValue.GREEN) {
			result = "green";
		} else if (enumValue == PresetColorValue.GREEN_YELLOW) {
			result = "greenYellow";
		} else if (enumValue == PresetColorValue.HONEYDEW) {
			result = "honeydew";
		} else if (enumValue == PresetColorValue.HOT_PINK) {
			result = "hotPink";
		} else if (enumValue == PresetColorValue.INDIAN_RED) {
			result = "indianRed";
		} else if (enumValue == PresetColorValue.INDIGO) {
			result = "indigo";
		} else if (enumValue == PresetColorValue.IVORY) {
			result = "ivory";
		} else if (enumValue == PresetColorValue.KHAKI) {
			result = "khaki";
		} else if (enumValue == PresetColorValue.LAVENDER) {
			result = "lavender";
		} else if (enumValue == PresetColorValue.LAVENDER_BLUSH) {
			result = "lavenderBlush";
		} else if (enumValue == PresetColorValue.LAWN_GREEN) {
			result = "lawnGreen";
		} else if (enumValue == PresetColorValue.LEMON_CHIFFON) {
			result = "lemonChiffon";
		} else if (enumValue == PresetColorValue.LIME) {
			result = "lime";
		} else if (enumValue == PresetColorValue.LIME_GREEN) {
			result = "limeGreen";
		} else if (enumValue == PresetColorValue.LINEN) {
			result = "linen";
		} else if (enumValue == PresetColorValue.LIGHT_BLUE) {
			result = "ltBlue";
		} else if (enumValue == PresetColorValue.LIGHT_CORAL) {
			result = "ltCoral";
		} else if (enumValue == PresetColorValue.LIGHT_CYAN) {
			result = "ltCyan";
		} else if (enumValue == PresetColorValue.LIGHT_GOLDENROD_YELLOW) {
			result = "ltGoldenrodYellow";
		} else if (enumValue == PresetColorValue.LIGHT_GRAY) {
			result = "ltGray";
		} else if (enumValue == PresetColorValue.LIGHT_GREEN) {
			result = "ltGreen";
		} else if (enumValue == PresetColorValue.LIGHT_PINK) {
			result = "ltPink";
		} else if (enumValue == PresetColorValue.LIGHT_SALMON) {
			result = "ltSalmon";
		} else if (enumValue == PresetColorValue.LIGHT_SEA_GREEN) {
			result = "ltSeaGreen";
		} else if (enumValue == PresetColorValue.LIGHT_SKY_BLUE) {
			result = "ltSkyBlue";
		} else if (enumValue == PresetColorValue.LIGHT_SLATE_GRAY) {
			result = "ltSlateGray";
		} else if (enumValue == PresetColorValue.LIGHT_STEEL_BLUE) {
			result = "ltSteelBlue";
		} else if (enumValue == PresetColorValue.LIGHT_YELLOW) {
			result = "ltYellow";
		} else if (enumValue == PresetColorValue.MAGENTA) {
			result = "magenta";
		} else if (enumValue == PresetColorValue.MAROON) {
			result = "maroon";
		} else if (enumValue == PresetColorValue.MEDIUM_AQUAMARINE) {
			result = "medAquamarine";
		} else if (enumValue == PresetColorValue.MEDIUM_BLUE) {
			result = "medBlue";
		} else if (enumValue == PresetColorValue.MEDIUM_ORCHID) {
			result = "medOrchid";
		} else if (enumValue == PresetColorValue.MEDIUM_PURPLE) {
			result = "medPurple";
		} else if (enumValue == PresetColorValue.MEDIUM_SEA_GREEN) {
			result = "medSeaGreen";
		} else if (enumValue == PresetColorValue.MEDIUM_SLATE_BLUE) {
			result = "medSlateBlue";
		} else if (enumValue == PresetColorValue.MEDIUM_SPRING_GREEN) {
			result = "medSpringGreen";
		} else if (enumValue == PresetColorValue.MEDIUM_TURQUOISE) {
			result = "medTurquoise";
		} else if (enumValue == PresetColorValue.MEDIUM_VIOLET_RED) {
			result = "medVioletRed";
		} else if (enumValue == PresetColorValue.MIDNIGHT_BLUE) {
			result = "midnightBlue";
		} else if (enumValue == PresetColorValue.MINT_CREAM) {
			result = "mintCream";
		} else if (enumValue == PresetColorValue.MISTY_ROSE) {
			result = "mistyRose";
		} else if (enumValue == PresetColorValue.MOCCASIN) {
			result = "moccasin";
		} else if (enumValue == PresetColorValue.NAVAJO_WHITE) {
			result = "navajoWhite";
		} else if (enumValue == PresetColorValue.NAVY) {
			result = "navy";
		} else if (enumValue == PresetColorValue.OLD_LACE) {
			result = "oldLace";
		} else if (enumValue == PresetColorValue.OLIVE) {
			result = "olive";
		} else if (enumValue == PresetColorValue.OLIVE_DRAB) {
			result = "oliveDrab";
		} else if (enumValue == PresetColorValue.ORANGE) {
			result = "orange";
		} else if (enumValue == PresetColorValue.ORANGE_RED) {
			result = "orangeRed";
		} else if (enumValue == PresetColorValue.ORCHID) {
			result = "orchid";
		} else if (enumValue == PresetColorValue.PALE_GOLDENROD) {
			result = "paleGoldenrod";
		} else if (enumValue == PresetColorValue.PALE_GREEN) {
			result = "paleGreen";
		} else if (enumValue == PresetColorValue.PALE_TURQUOISE) {
			result = "paleTurquoise";
		} else if (enumValue == PresetColorValue.PALE_VIOLET_RED) {
			result = "paleVioletRed";
		} else if (enumValue == PresetColorValue.PAPAYA_WHIP) {
			result = "papayaWhip";
		} else if (enumValue == PresetColorValue.PEACH_PUFF) {
			result = "peachPuff";
		} else if (enumValue == PresetColorValue.PERU) {
			result = "peru";
		} else if (enumValue == PresetColorValue.PINK) {
			result = "pink";
		} else if (enumValue == PresetColorValue.PLUM) {
			result = "plum";
		} else if (enumValue == PresetColorValue.POWDER_BLUE) {
			result = "powderBlue";
		} else if (enumValue == PresetColorValue.PURPLE) {
			result = "purple";
		} else if (enumValue == PresetColorValue.RED) {
			result = "red";
		} else if (enumValue == PresetColorValue.ROSY_BROWN) {
			result = "rosyBrown";
		} else if (enumValue == PresetColorValue.ROYAL_BLUE) {
			result = "royalBlue";
		} else if (enumValue == PresetColorValue.SADDLE_BROWN) {
			result = "saddleBrown";
		} else if (enumValue == PresetColorValue.SALMON) {
			result = "salmon";
		} else if (enumValue == PresetColorValue.SANDY_BROWN) {
			result = "sandyBrown";
		} else if (enumValue == PresetColorValue.SEA_GREEN) {
			result = "seaGreen";
		} else if (enumValue == PresetColorValue.SEA_SHELL) {
			result = "seaShell";
		} else if (enumValue == PresetColorValue.SIENNA) {
			result = "sienna";
		} else if (enumValue == PresetColorValue.SILVER) {
			result = "silver";
		} else if (enumValue == PresetColorValue.SKY_BLUE) {
			result = "skyBlue";
		} else if (enumValue == PresetColorValue.SLATE_BLUE) {
			result = "slateBlue";
		} else if (enumValue == PresetColorValue.SLATE_GRAY) {
			result = "slateGray";
		} else if (enumValue == PresetColorValue.SNOW) {
			result = "snow";
		} else if (enumValue == PresetColorValue.SPRING_GREEN) {
			result = "springGreen";
		} else if (enumValue == PresetColorValue.STEEL_BLUE) {
			result = "steelBlue";
		} else if (enumValue == PresetColorValue.TAN) {
			result = "tan";
		} else if (enumValue == PresetColorValue.TEAL) {
			result = "teal";
		} else if (enumValue == PresetColorValue.THISTLE) {
			result = "thistle";
		} else if (enumValue == PresetColorValue.TOMATO) {
			result = "tomato";
		} else if (enumValue == PresetColorValue.TURQUOISE) {
			result = "turquoise";
		} else if (enumValue == PresetColorValue.VIOLET) {
			result = "violet";
		} else if (enumValue == PresetColorValue.WHITE) {
			result = "white";
		} else if (enumValue == PresetColorValue.WHITE_SMOKE) {
			result = "whiteSmoke";
		} else if (enumValue == PresetColorValue.YELLOW) {
			result = "yellow";
		} else if (enumValue == PresetColorValue.YELLOW_GREEN) {
			result = "yellowGreen";
		} 

		return result;

	}

	/**
	 * Converts a TextAutoNumberScheme by composing abbreviations. LOW_CASE becomes "Lc" and
	 * UPPER_CASE becomes "Uc". BOTH_PARENTHESES becomes "ParenBoth" and RIGHT_PARENTHESIS becomes
	 * "ParenR". DOUBLE_BYTE becomes "Db", WINGDINGS becomes "Wd", and NUMERICAL becomes "Num". For
	 * example, ROMAN_UPPER_CASE_RIGHT_PARENTHESIS gives "romanUcParenR" and
	 * THAI_NUMERICAL_BOTH_PARENTHESES gives "thaiNumParenBoth".
	 */
	static String textAutoNumberSchemeToString(TextAutoNumberScheme enumValue) {
		String result = "none";

		if (enumValue == TextAutoNumberScheme.ALPHA_LOW_CASE_BOTH_PARENTHESES) {
			result = "alphaLcParenBoth";
		} else if (enumValue == TextAutoNumberScheme.ALPHA_LOW_CASE_RIGHT_PARENTHESIS) {
			result = "alphaLcParenR";
		} else if (enumValue == TextAutoNumberScheme.ALPHA_LOW_CASE_PERIOD) {
			result = "alphaLcPeriod";
		} else if (enumValue == TextAutoNumberScheme.ALPHA_UPPER_CASE_BOTH_PARENTHESES) {
			result = "alphaUcParenBoth";
		} else if (enumValue == TextAutoNumberScheme.ALPHA_UPPER_CASE_RIGHT_PARENTHESIS) {
			result = "alphaUcParenR";
		} else if (enumValue == TextAutoNumberScheme.ALPHA_UPPER_CASE_PERIOD) {
			result = "alphaUcPeriod";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_1_MINUS) {
			result = "arabic1Minus";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_2_MINUS) {
			result = "arabic2Minus";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_DOUBLE_BYTE_PERIOD) {
			result = "arabicDbPeriod";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_DOUBLE_BYTE_PLAIN) {
			result = "arabicDbPlain";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_BOTH_PARENTHESES) {
			result = "arabicParenBoth";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_RIGHT_PARENTHESIS) {
			result = "arabicParenR";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_PERIOD) {
			result = "arabicPeriod";
		} else if (enumValue == TextAutoNumberScheme.ARABIC_PLAIN) {
			result = "arabicPlain";
		} else if (enumValue == TextAutoNumberScheme.CIRCLE_DOUBLE_BYTE_PLAIN) {
			result = "circleNumDbPlain";
		} else if (enumValue == TextAutoNumberScheme.CIRCLE_WINGDINGS_BLACK_PLAIN) {
			result = "circleNumWdBlackPlain";
		} else if (enumValue == TextAutoNumberScheme.CIRCLE_WINGDINGS_WHITE_PLAIN) {
			result = "circleNumWdWhitePlain";
		} else if (enumValue == TextAutoNumberScheme.SIMPLIFIED_CHINESE_PERIOD) {
			result = "ea1ChsPeriod";
		} else if (enumValue == TextAutoNumberScheme.SIMPLIFIED_CHINESE_PLAIN) {
			result = "ea1ChsPlain";
		} else if (enumValue == TextAutoNumberScheme.TRADITIONAL_CHINESE_PERIOD) {
			result = "ea1ChtPeriod";
		} else if (enumValue == TextAutoNumberScheme.TRADITIONAL_CHINESE_PLAIN) {
			result = "ea1ChtPlain";
		} else if (enumValue == TextAutoNumberScheme.JAPANESE_DOUBLE_BYTE_PERIOD) {
			result = "ea1JpnChsDbPeriod";
		} else if (enumValue == TextAutoNumberScheme.JAPANESE_KOREAN_PERIOD) {
			result = "ea1JpnKorPeriod";
		} else if (enumValue == TextAutoNumberScheme.JAPANESE_KOREAN_PLAIN) {
			result = "ea1JpnKorPlain";
		} else if (enumValue == TextAutoNumberScheme.HEBREW_2_MINUS) {
			result = "hebrew2Minus";
		} else if (enumValue == TextAutoNumberScheme.HINDI_ALPHA_1_PERIOD) {
			result = "hindiAlpha1Period";
		} else if (enumValue == TextAutoNumberScheme.HINDI_ALPHA_PERIOD) {
			result = "hindiAlphaPeriod";
		} else if (enumValue == TextAutoNumberScheme.HINDI_NUMERICAL_RIGHT_PARENTHESIS) {
			result = "hindiNumParenR";
		} else if (enumValue == TextAutoNumberScheme.HINDI_NUMERICAL_PERIOD) {
			result = "hindiNumPeriod";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_LOW_CASE_BOTH_PARENTHESES) {
			result = "romanLcParenBoth";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_LOW_CASE_RIGHT_PARENTHESIS) {
			result = "romanLcParenR";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_LOW_CASE_PERIOD) {
			result = "romanLcPeriod";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_UPPER_CASE_BOTH_PARENTHESES) {
			result = "romanUcParenBoth";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_UPPER_CASE_RIGHT_PARENTHESIS) {
			result = "romanUcParenR";
		} else if (enumValue == TextAutoNumberScheme.ROMAN_UPPER_CASE_PERIOD) {
			result = "romanUcPeriod";
		} else if (enumValue == TextAutoNumberScheme.THAI_ALPHA_BOTH_PARENTHESES) {
			result = "thaiAlphaParenBoth";
		} else if (enumValue == TextAutoNumberScheme.THAI_ALPHA_RIGHT_PARENTHESIS) {
			result = "thaiAlphaParenR";
		} else if (enumValue == TextAutoNumberScheme.THAI_ALPHA_PERIOD) {
			result = "thaiAlphaPeriod";
		} else if (enumValue == TextAutoNumberScheme.THAI_NUMERICAL_BOTH_PARENTHESES) {
			result = "thaiNumParenBoth";
		} else if (enumValue == TextAutoNumberScheme.THAI_NUMERICAL_RIGHT_PARENTHESIS) {
			result = "thaiNumParenR";
		} else if (enumValue == TextAutoNumberScheme.THAI_NUMERICAL_PERIOD) {
			result = "thaiNumPeriod";
		} 

		// As in every mapper here, a scheme with no branch, or null, leaves "none" as the result.
		return result;

	}
}
