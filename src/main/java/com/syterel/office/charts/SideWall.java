/*
 * Builds a c:sideWall element from an optional thickness, shape properties and picture options.
 * copy makes a deep copy and leaves picture options null when they are null. clone hands back that
 * same copy.
 */
package com.syterel.office.charts;

public class SideWall {

	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	/**
	 * -1 means unset, and thickness is then omitted.
	 */
	private int thickness = -1;

	public SideWall() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public SideWall copy() {
		SideWall copy = new SideWall();

		if (pictureOptions != null) copy.pictureOptions = pictureOptions.copy();

		copy.shapeProperties = shapeProperties.copy();
		copy.thickness = thickness;

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: thickness, then shape properties only when non-empty, then picture
		// options.
		String element = "<c:sideWall>";

		// This replaces the opening tag instead of appending, so thickness comes right after it. A
		// thickness of 0 is written, and only negative values such as the -1 default are left out.
		if (thickness >= 0) element = "<c:sideWall><c:thickness val=\"" + thickness + "\" />";

		String pictureShapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(pictureShapePropertiesXml)) element += pictureShapePropertiesXml;

		if (pictureOptions != null) element += pictureOptions.toString();

		element += "</c:sideWall>";

		return element;
	}
}
