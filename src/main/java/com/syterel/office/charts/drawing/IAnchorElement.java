package com.syterel.office.charts.drawing;

/**
 * An element that an anchor of a chart drawing can hold: a shape, group, graphic frame, picture or
 * connection shape.
 */
public interface IAnchorElement
{
	/**
	 * Returns a deep copy that keeps the concrete element type.
	 */
	IAnchorElement copyAnchorElement();
}
