package com.syterel.office.vml;

/**
 * Stroke line style values; VmlEnumNames.strokeLineStyleToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeLineStyle
{
	SINGLE,
	THICK_BETWEEN_THIN,
	THICK_THIN,
	THIN_THICK,
	THIN_THIN,
	NONE
}
