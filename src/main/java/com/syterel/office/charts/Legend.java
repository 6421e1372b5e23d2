package com.syterel.office.charts;

/**
 * The legend of a chart, written as c:legend. Children in schema order: position, layout, overlay,
 * shape properties and text properties, each only when set or not empty.
 */
public class Legend {

	/**
	 * NONE means no legendPos element is written.
	 */
	private LegendPosition position = LegendPosition.NONE;
	private Layout layout;
	private boolean overlay;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	public Legend() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Legend copy() {
		Legend copy = new Legend();

		copy.position = position;

		if (layout != null) copy.layout = layout.copy();

		copy.overlay = overlay;
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:legend>";

		if (position != LegendPosition.NONE) element += "<c:legendPos val=\"" + ChartsEnumUtil.legendPositionXml(position) + "\" />";
		if (layout != null) element += layout.toString();
		if (overlay) element += "<c:overlay val=\"1\" />";

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		String textPropertiesXml = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesXml)) element += textPropertiesXml;

		element += "</c:legend>";

		return element;
	}
}
