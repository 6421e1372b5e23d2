package com.syterel.office.charts;

/**
 * Split type values; ChartsEnumUtil.splitTypeXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum SplitType {
	AUTO,
	CUSTOM,
	PERCENT,
	POSITION,
	VALUE,
	NONE
}
