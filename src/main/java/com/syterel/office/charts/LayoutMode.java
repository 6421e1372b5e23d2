package com.syterel.office.charts;

/**
 * Layout mode values; ChartsEnumUtil.layoutModeXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum LayoutMode {
	EDGE,
	FACTOR,
	NONE
}
