package com.syterel.office.charts;

/**
 * Marker style values; ChartsEnumUtil.markerStyleXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum MarkerStyle {
	CIRCLE,
	DASH,
	DIAMOND,
	DOT,
	PICTURE,
	PLUS,
	SQUARE,
	STAR,
	TRIANGLE,
	X,
	NONE
}
