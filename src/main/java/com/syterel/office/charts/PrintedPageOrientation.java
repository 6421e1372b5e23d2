package com.syterel.office.charts;

/**
 * Printed page orientation values; ChartsEnumUtil.printedPageOrientationXml gives each one's XML
 * token.
 * NONE means unset: nothing is written for it.
 */
public enum PrintedPageOrientation {
	DEFAULT,
	LANDSCAPE,
	PORTRAIT,
	NONE
}
