/*
 * Builds the c:dTable markup from four booleans and two nested property holders. copy makes an
 * independent deep copy, and toString assembles the element by string concatenation. It relies on
 * ChartShapeProperties.isEmpty and TextProperties.isEmpty to drop children that would render as
 * bare empty tags.
 */
package com.syterel.office.charts;

/**
 * The data table below a plot area, written as c:dTable. The four flags are always written, as 0
 * or 1; the shape and text properties only when not empty.
 */
public class DataTable {

	private boolean showHorizontalBorder;
	private boolean showVerticalBorder;
	private boolean showOutline;
	private boolean showKeys;
	/**
	 * Starts non-null, so copy and toString can call it without a null check.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	public DataTable() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public DataTable copy() {
		DataTable copy = new DataTable();

		copy.showHorizontalBorder = showHorizontalBorder;
		copy.showVerticalBorder = showVerticalBorder;
		copy.showOutline = showOutline;
		copy.showKeys = showKeys;
		// Copied through its own copy method, so the new table does not share this nested object
		// with the old one.
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:dTable>";

		// The four flags, then spPr, then txPr, are emitted in this fixed order; reordering these
		// lines changes the output order.
		element += "<c:showHorzBorder val=\"" + (showHorizontalBorder ? "1" : "0") + "\" />";
		element += "<c:showVertBorder val=\"" + (showVerticalBorder ? "1" : "0") + "\" />";
		element += "<c:showOutline val=\"" + (showOutline ? "1" : "0") + "\" />";
		element += "<c:showKeys val=\"" + (showKeys ? "1" : "0") + "\" />";

		// Rendered once, and the string itself is tested, so a holder with nothing set
		// ("<c:spPr></c:spPr>") is dropped.
		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		String textPropertiesXml = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesXml)) element += textPropertiesXml;

		element += "</c:dTable>";

		return element;
	}
}
