package com.syterel.office.vml;

/**
 * Stroke arrow width values; VmlEnumNames.strokeArrowWidthToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeArrowWidth
{
	MEDIUM,
	NARROW,
	WIDE,
	NONE
}
