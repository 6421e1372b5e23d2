package com.syterel.office.charts;

/**
 * Radar style values; ChartsEnumUtil.radarStyleXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum RadarStyle {
	FILLED,
	MARKER,
	STANDARD,
	NONE
}
