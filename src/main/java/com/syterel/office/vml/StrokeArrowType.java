package com.syterel.office.vml;

/**
 * Stroke arrow type values; VmlEnumNames.strokeArrowTypeToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeArrowType
{
	BLOCK,
	CLASSIC,
	DIAMOND,
	OPEN,
	OVAL,
	NONE
}
