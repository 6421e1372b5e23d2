package com.syterel.office.charts;

/**
 * Crosses values; ChartsEnumUtil.crossesXml gives each one's XML token.
 */
public enum Crosses {
	ZERO,
	MAXIMUM,
	MINIMUM
}
