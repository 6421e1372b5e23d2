package com.syterel.office.charts;

/**
 * Of pie type values; ChartsEnumUtil.ofPieTypeXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum OfPieType {
	BAR,
	PIE,
	NONE
}
