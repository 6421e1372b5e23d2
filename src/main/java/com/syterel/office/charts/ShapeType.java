package com.syterel.office.charts;

/**
 * Shape type values; ChartsEnumUtil.shapeTypeXml gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum ShapeType {
	BOX,
	CONE,
	CONE_TO_MAX,
	CYLINDER,
	PYRAMID,
	PYRAMID_TO_MAX,
	NONE
}
