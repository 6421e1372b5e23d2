package com.syterel.office.charts;

/**
 * The leader lines of a chart, written as c:leaderLines; only their shape properties can be set.
 */
public class LeaderLines {

	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public LeaderLines() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public LeaderLines copy() {
		LeaderLines copy = new LeaderLines();

		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:leaderLines>";
		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "</c:leaderLines>";

		return element;
	}
}
