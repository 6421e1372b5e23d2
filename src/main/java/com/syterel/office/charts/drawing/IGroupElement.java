package com.syterel.office.charts.drawing;

/**
 * An element that a group shape of a chart drawing can hold.
 */
public interface IGroupElement
{
	/**
	 * Returns a deep copy that keeps the concrete element type.
	 */
	IGroupElement copyGroupElement();
}
