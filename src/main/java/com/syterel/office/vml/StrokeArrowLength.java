package com.syterel.office.vml;

/**
 * Stroke arrow length values; VmlEnumNames.strokeArrowLengthToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeArrowLength
{
	LONG,
	MEDIUM,
	SHORT,
	NONE
}
