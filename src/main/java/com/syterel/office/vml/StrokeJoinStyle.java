package com.syterel.office.vml;

/**
 * Stroke join style values; VmlEnumNames.strokeJoinStyleToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeJoinStyle
{
	BEVEL,
	MITER,
	ROUND,
	NONE
}
