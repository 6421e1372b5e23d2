package com.syterel.office.charts;

/**
 * Picture format values; ChartsEnumUtil.pictureFormatXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum PictureFormat {
	STACK,
	STACK_SCALE,
	STRETCH,
	NONE
}
