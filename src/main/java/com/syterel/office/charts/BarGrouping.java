package com.syterel.office.charts;

/**
 * Bar grouping values; ChartsEnumUtil.barGroupingXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum BarGrouping {
	CLUSTERED,
	PERCENT_STACKED,
	STACKED,
	STANDARD,
	NONE
}
