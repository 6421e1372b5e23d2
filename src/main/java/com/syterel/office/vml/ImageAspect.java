package com.syterel.office.vml;

/**
 * Image aspect values; VmlEnumNames.imageAspectToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum ImageAspect
{
	AT_LEAST,
	AT_MOST,
	IGNORE_ASPECT_RATIO,
	NONE
}
