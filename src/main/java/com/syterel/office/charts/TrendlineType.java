package com.syterel.office.charts;

/**
 * Trendline type values; ChartsEnumUtil.trendlineTypeXml gives each one's XML token.
 */
public enum TrendlineType {
	EXPONENTIAL,
	LINEAR,
	LOGARITHMIC,
	MOVING_AVERAGE,
	POLYNOMIAL,
	POWER
}
