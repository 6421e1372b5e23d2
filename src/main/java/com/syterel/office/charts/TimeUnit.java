package com.syterel.office.charts;

/**
 * Time unit values; ChartsEnumUtil.timeUnitXml gives each one's XML token.
 */
public enum TimeUnit {
	DAYS,
	MONTHS,
	YEARS
}
