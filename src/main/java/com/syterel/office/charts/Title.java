package com.syterel.office.charts;

/**
 * A chart or axis title, written as c:title. Children in schema order: text, layout, overlay,
 * shape properties and text properties, each only when set or not empty.
 */
public class Title {

	private ChartText text;
	private Layout layout;
	private boolean overlay;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	public Title() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Title copy() {
		Title copy = new Title();

		if (text != null) copy.text = text.copy();
		if (layout != null) copy.layout = layout.copy();

		copy.overlay = overlay;
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:title>";

		if (text != null) element += text.toString();
		if (layout != null) element += layout.toString();
		if (overlay) element += "<c:overlay val=\"1\" />";

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		String textPropertiesXml = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesXml)) element += textPropertiesXml;

		element += "</c:title>";

		return element;
	}
}
