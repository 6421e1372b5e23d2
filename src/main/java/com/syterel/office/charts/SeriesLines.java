package com.syterel.office.charts;

/**
 * The series lines of a chart, written as c:serLines; only their shape properties can be set.
 */
public class SeriesLines {

	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public SeriesLines() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public SeriesLines copy() {
		SeriesLines copy = new SeriesLines();

		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:serLines>";
		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "</c:serLines>";

		return element;
	}
}
