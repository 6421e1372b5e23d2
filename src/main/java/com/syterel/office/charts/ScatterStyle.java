package com.syterel.office.charts;

/**
 * Scatter style values; ChartsEnumUtil.scatterStyleXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum ScatterStyle {
	LINE,
	LINE_MARKER,
	MARKER,
	SMOOTH,
	SMOOTH_MARKER,
	NONE
}
