package com.syterel.office.charts;

/**
 * Error value type values; ChartsEnumUtil.errorValueTypeXml gives each one's XML token.
 */
public enum ErrorValueType {
	CUSTOM,
	FIXED,
	PERCENTAGE,
	STANDARD_DEVIATION,
	STANDARD_ERROR
}
