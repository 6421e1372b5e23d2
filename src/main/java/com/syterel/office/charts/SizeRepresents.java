package com.syterel.office.charts;

/**
 * Size represents values; ChartsEnumUtil.sizeRepresentsXml gives each one's XML token.
 */
public enum SizeRepresents {
	AREA,
	WIDTH
}
