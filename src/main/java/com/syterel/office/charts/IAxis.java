package com.syterel.office.charts;

/**
 * An axis of a plot area.
 */
public interface IAxis {

	/**
	 * Returns a deep copy that keeps the concrete axis type.
	 */
	IAxis copyAsAxis();
}
