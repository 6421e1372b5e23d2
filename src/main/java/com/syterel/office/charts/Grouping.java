package com.syterel.office.charts;

/**
 * Grouping values; ChartsEnumUtil.groupingXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum Grouping {
	PERCENT_STACKED,
	STACKED,
	STANDARD,
	NONE
}
