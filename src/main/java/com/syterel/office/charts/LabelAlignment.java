package com.syterel.office.charts;

/**
 * Label alignment values; ChartsEnumUtil.labelAlignmentXml gives each one's XML token.
 */
public enum LabelAlignment {
	CENTER,
	LEFT,
	RIGHT
}
