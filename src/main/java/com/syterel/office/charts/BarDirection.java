package com.syterel.office.charts;

/**
 * Bar direction values; ChartsEnumUtil.barDirectionXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum BarDirection {
	BAR,
	COLUMN,
	NONE
}
