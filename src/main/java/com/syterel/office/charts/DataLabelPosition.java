package com.syterel.office.charts;

/**
 * Data label position values; ChartsEnumUtil.dataLabelPositionXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum DataLabelPosition {
	BOTTOM,
	BEST_FIT,
	CENTER,
	INSIDE_BASE,
	INSIDE_END,
	LEFT,
	OUTSIDE_END,
	RIGHT,
	TOP,
	NONE
}
