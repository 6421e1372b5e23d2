package com.syterel.office.charts;

/**
 * The data marker of a series or point, written as c:marker: symbol, size, then the shape
 * properties when not empty.
 */
public class Marker {

	/**
	 * NONE means no symbol element is written.
	 */
	private MarkerStyle symbol = MarkerStyle.NONE;
	/**
	 * -1 marks the size as unset; the schema allows 2 to 72.
	 */
	private int size = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public Marker() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Marker copy() {
		Marker copy = new Marker();

		copy.symbol = symbol;
		copy.size = size;
		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:marker>";

		if (symbol != MarkerStyle.NONE) element += "<c:symbol val=\"" + ChartsEnumUtil.markerStyleXml(symbol) + "\" />";
		if (size >= 0) element += "<c:size val=\"" + size + "\" />";

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "</c:marker>";

		return element;
	}
}
