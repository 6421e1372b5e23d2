/*
 * Holds the parts of one bar-chart series and turns them into XML. copy builds an independent deep
 * copy, copying each non-null child and each list entry through its own copy, and clone returns
 * that same copy. toString appends the fields in a fixed order and writes only what is set. It
 * skips negative index and order values, null children, empty shape properties and a NONE shape.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * A series of a bar chart, written as c:ser. Twin of AreaChartSerie, with invertIfNegative, one set
 * of error bars and the bar shape.
 */
public class BarChartSerie {

	private CategoryAxis categoryAxis;
	private DataLabels dataLabels;
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars errorBars;
	private boolean invertIfNegative;
	/**
	 * -1 means unset; toString writes c:idx and c:order only for values of zero or more.
	 */
	private int index = -1;
	private int order = -1;
	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private SeriesText seriesText;
	private Values values;
	/**
	 * NONE means no shape element is written.
	 */
	private ShapeType shape = ShapeType.NONE;

	public BarChartSerie() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BarChartSerie copy() {

		BarChartSerie copy = new BarChartSerie();

		if (categoryAxis != null) copy.categoryAxis = categoryAxis.copy();
		if (dataLabels != null) copy.dataLabels = dataLabels.copy();

		// Each point is copied on its own, so later changes to the copy's list or points leave
		// this series untouched.
		for (DataPoint dp : dataPoints) {
			copy.dataPoints.add(dp.copy());
		}

		if (errorBars != null) copy.errorBars = errorBars.copy();

		copy.invertIfNegative = invertIfNegative;

		copy.index = index;
		copy.order = order;

		if (pictureOptions != null) copy.pictureOptions = pictureOptions.copy();

		// No null check is needed, because shapeProperties starts as a new object; the copy still
		// gets its own instance.
		copy.shapeProperties = shapeProperties.copy();

		for (Trendline t : trendlines) {
			copy.trendlines.add(t.copy());
		}

		if (seriesText != null) copy.seriesText = seriesText.copy();
		if (values != null) copy.values = values.copy();

		copy.shape = shape;

		return copy;
	}

	@Override
	public String toString() {
		// Children follow the schema order: idx, order, text, shape properties, invertIfNegative,
		// picture options, points, labels, trendlines, error bars, categories, values, shape.
		String element = "<c:ser>";

		// With index -1 the element stays the bare opening tag; e.g. index 2 and order -1 give
		// <c:ser><c:idx val="2" /> with no c:order.
		if (index >= 0) element = "<c:ser><c:idx val=\"" + index + "\" />";
		if (order >= 0) element += "<c:order val=\"" + order + "\" />";

		if (seriesText != null) element += seriesText.toString();

		String pictureShapePropertiesXml = shapeProperties.toString();

		// Skipped when no shape property is set, so an unset series writes no empty c:spPr.
		if (!ChartShapeProperties.isEmpty(pictureShapePropertiesXml)) element += pictureShapePropertiesXml;

		if (invertIfNegative) element += "<c:invertIfNegative val=\"1\" />";
		if (pictureOptions != null) element += pictureOptions.toString();

		for (int i = 0; i < dataPoints.size(); i++) {
			element += dataPoints.get(i).toString();
		}

		if (dataLabels != null) element += dataLabels.toString();

		for (int t = 0; t < trendlines.size(); t++) {
			element += trendlines.get(t).toString();
		}

		if (errorBars != null) element += errorBars.toString();
		if (categoryAxis != null) element += categoryAxis.toString();
		if (values != null) element += values.toString();
		// A shape other than NONE is written as its ChartsEnumUtil token, last of all the
		// children.
		if (shape != ShapeType.NONE) element += "<c:shape val=\"" + ChartsEnumUtil.shapeTypeXml(shape) + "\" />";

		element += "</c:ser>";
		return element;

	}	
}
