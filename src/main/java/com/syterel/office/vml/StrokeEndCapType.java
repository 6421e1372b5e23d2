package com.syterel.office.vml;

/**
 * Stroke end cap type values; VmlEnumNames.strokeEndCapTypeToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum StrokeEndCapType
{
	FLAT,
	ROUND,
	SQUARE,
	NONE
}
