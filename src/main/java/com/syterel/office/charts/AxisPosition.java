package com.syterel.office.charts;

/**
 * Axis position values; ChartsEnumUtil.axisPositionXml gives each one's XML token.
 */
public enum AxisPosition {
	BOTTOM,
	LEFT,
	RIGHT,
	TOP
}
