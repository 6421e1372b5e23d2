package com.syterel.office.vml;

/**
 * Inset mode values; VmlEnumNames.insetModeToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum InsetMode
{
	AUTO,
	CUSTOM,
	NONE
}
