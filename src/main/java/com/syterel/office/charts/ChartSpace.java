package com.syterel.office.charts;

import com.syterel.office.Util;
import com.syterel.office.drawing.GraphicObject;

/**
 * The root of a chart part (charts/chartN.xml), written as c:chartSpace with the c, a and r
 * namespaces. A drawing that holds it writes only a c:chart reference and registers it in
 * SharedObjects; its own toString is the body of that part.
 */
public class ChartSpace extends GraphicObject {

	private boolean date1904;
	private String language;
	private boolean roundedCorners;
	/**
	 * -1 means unset; the schema allows styles 1 to 48.
	 */
	private int style = -1;
	/**
	 * Always present: a chart part holds exactly one chart.
	 */
	private Chart chart = new Chart();
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();
	private PrintSettings printSettings = new PrintSettings();

	public ChartSpace() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public ChartSpace copy() {
		ChartSpace copy = new ChartSpace();

		copy.date1904 = date1904;
		copy.language = language;
		copy.roundedCorners = roundedCorners;
		copy.style = style;
		copy.chart = chart.copyAsChart();
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();
		copy.printSettings = printSettings.copy();

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: date1904, lang, roundedCorners, style, chart, spPr, txPr, printSettings.
		// roundedCorners is always written, because a missing element means rounded corners.
		String element = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";

		if (date1904) element += "<c:date1904 val=\"1\" />";
		if (language != null) element += "<c:lang val=\"" + Util.escapeXml(language) + "\" />";

		element += "<c:roundedCorners val=\"" + (roundedCorners ? "1" : "0") + "\" />";

		if (style >= 0) element += "<c:style val=\"" + style + "\" />";

		element += chart.toString();

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		String textPropertiesXml = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesXml)) element += textPropertiesXml;

		String printSettingsXml = printSettings.toString();

		if (!PrintSettings.isEmpty(printSettingsXml)) element += printSettingsXml;

		element += "</c:chartSpace>";

		return element;
	}
}
