package com.syterel.office.charts;

/**
 * Error bar direction values; ChartsEnumUtil.errorBarDirectionXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum ErrorBarDirection {
	X,
	Y,
	NONE
}
