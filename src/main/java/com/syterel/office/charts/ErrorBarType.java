package com.syterel.office.charts;

/**
 * Error bar type values; ChartsEnumUtil.errorBarTypeXml gives each one's XML token.
 */
public enum ErrorBarType {
	BOTH,
	MINUS,
	PLUS
}
