package com.syterel.office.charts;

/**
 * The drop lines of a chart, written as c:dropLines; only their shape properties can be set.
 */
public class DropLines {

	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public DropLines() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public DropLines copy() {
		DropLines copy = new DropLines();

		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:dropLines>";
		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "</c:dropLines>";

		return element;
	}
}
