package com.syterel.office.charts;

/**
 * Cross between values; ChartsEnumUtil.crossBetweenXml gives each one's XML token.
 */
public enum CrossBetween {
	BETWEEN,
	MIDPOINT_OF_CATEGOTY
}
