/*
 * Represents the back wall of a 3D chart and writes it as c:backWall with optional thickness,
 * shape properties and picture options, in that order; copy calls copy on the nested parts.
 */
package com.syterel.office.charts;

public class BackWall {

	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	/**
	 * -1 means unset; a thickness of 0 or more is written.
	 */
	private int thickness = -1;

	public BackWall() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BackWall copy() {
		BackWall copy = new BackWall();

		if (pictureOptions != null) copy.pictureOptions = pictureOptions.copy();

		copy.shapeProperties = shapeProperties.copy();
		copy.thickness = thickness;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:backWall>";

		if (thickness >= 0) element = "<c:backWall><c:thickness val=\"" + thickness + "\" />";

		String pictureShapePropertiesXml = shapeProperties.toString();

		// Shape properties are written only when ChartShapeProperties.isEmpty does not judge their
		// XML empty.
		if (!ChartShapeProperties.isEmpty(pictureShapePropertiesXml)) element += pictureShapePropertiesXml;

		if (pictureOptions != null) element += pictureOptions.toString();

		element += "</c:backWall>";

		return element;
	}
}
