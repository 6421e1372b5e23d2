/*
 * Builds a chart's c:floor element from an optional thickness, shape properties that render
 * non-empty, and optional picture options. copy duplicates the nested objects, so the copy shares
 * none of them.
 */
package com.syterel.office.charts;

public class Floor {

	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	/**
	 * -1 means unset, and thickness is then omitted.
	 */
	private int thickness = -1;

	public Floor() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Floor copy() {
		Floor copy = new Floor();

		// Picture options may be null; they are copied only when set, and otherwise stay null.
		if (pictureOptions != null) copy.pictureOptions = pictureOptions.copy();

		copy.shapeProperties = shapeProperties.copy();
		copy.thickness = thickness;

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: thickness, then shape properties only when non-empty, then picture
		// options.
		String element = "<c:floor>";

		// Replaces the string rather than appending, which works because element still holds only
		// the opening tag; a thickness of 0 is written, -1 is not.
		if (thickness >= 0) element = "<c:floor><c:thickness val=\"" + thickness + "\" />";

		String pictureShapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(pictureShapePropertiesXml)) element += pictureShapePropertiesXml;

		if (pictureOptions != null) element += pictureOptions.toString();

		element += "</c:floor>";

		return element;
	}
}
