package com.syterel.office.charts.drawing;

/**
 * Base of the anchors of a chart drawing (absolute and relative size). Both start at a point and
 * hold one element.
 */
public abstract class Anchor
{
	protected IAnchorElement element;
	protected StartAnchorPoint startPoint;

	/**
	 * Returns a deep copy that keeps the concrete anchor type.
	 */
	public abstract Anchor copyAnchor();
}
