package com.syterel.office.charts;

/**
 * Tick mark values; ChartsEnumUtil.tickMarkXml gives each one's XML token.
 */
public enum TickMark {
	CROSS,
	INSIDE,
	OUTSIDE
}
