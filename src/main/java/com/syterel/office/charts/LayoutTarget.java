package com.syterel.office.charts;

/**
 * Layout target values; ChartsEnumUtil.layoutTargetXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum LayoutTarget {
	INNER,
	OUTER,
	NONE
}
