package com.syterel.office.charts;

/**
 * Legend position values; ChartsEnumUtil.legendPositionXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum LegendPosition {
	BOTTOM,
	LEFT,
	RIGHT,
	TOP,
	TOP_RIGHT,
	NONE
}
