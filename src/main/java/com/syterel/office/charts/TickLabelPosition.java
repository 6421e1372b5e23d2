package com.syterel.office.charts;

/**
 * Tick label position values; ChartsEnumUtil.tickLabelPositionXml gives each one's XML token.
 */
public enum TickLabelPosition {
	HIGH,
	LOW,
	NEXT_TO
}
