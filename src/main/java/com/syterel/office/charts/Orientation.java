package com.syterel.office.charts;

/**
 * Orientation values; ChartsEnumUtil.orientationXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum Orientation {
	MAXIMUM_TO_MINIMUM,
	MINIMUM_TO_MAXIMUM,
	NONE
}
