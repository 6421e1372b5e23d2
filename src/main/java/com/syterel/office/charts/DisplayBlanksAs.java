package com.syterel.office.charts;

/**
 * Display blanks as values; ChartsEnumUtil.displayBlanksAsXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum DisplayBlanksAs {
	GAP,
	SPAN,
	ZERO,
	NONE
}
