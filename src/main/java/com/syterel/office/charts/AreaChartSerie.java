/*
 * Models one series of an area chart and writes it as a c:ser element. toString emits the parts in
 * schema order: idx, order, text, shape properties, picture options, data points, labels,
 * trendlines, x then y error bars, category data and values. copy calls copy on each nested part
 * and on each element of the point and trendline lists.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class AreaChartSerie {

	private CategoryAxis categoryAxis;
	private DataLabels dataLabels;
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars xErrorBars;
	private ErrorBars yErrorBars;
	/**
	 * index and order start at -1 and are written only when they are 0 or more.
	 */
	private int index = -1;
	private int order = -1;
	private PictureOptions pictureOptions;
	/**
	 * Created eagerly and never set to null in this class, so copy and toString use it without a
	 * null check.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private SeriesText seriesText;
	private Values values;

	public AreaChartSerie() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public AreaChartSerie copy() {

		AreaChartSerie copy = new AreaChartSerie();

		if (categoryAxis != null) copy.categoryAxis = categoryAxis.copy();
		if (dataLabels != null) copy.dataLabels = dataLabels.copy();

		for (DataPoint dp : dataPoints) {
			copy.dataPoints.add(dp.copy());
		}

		if (xErrorBars != null) copy.xErrorBars = xErrorBars.copy();
		if (yErrorBars != null) copy.yErrorBars = yErrorBars.copy();

		copy.index = index;
		copy.order = order;

		if (pictureOptions != null) copy.pictureOptions = pictureOptions.copy();

		copy.shapeProperties = shapeProperties.copy();

		for (Trendline t : trendlines) {
			copy.trendlines.add(t.copy());
		}

		if (seriesText != null) copy.seriesText = seriesText.copy();
		if (values != null) copy.values = values.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:ser>";

		if (index >= 0) element = "<c:ser><c:idx val=\"" + index + "\" />";
		// With index unset but order set, the order element follows the bare opening tag directly.
		if (order >= 0) element += "<c:order val=\"" + order + "\" />";

		if (seriesText != null) element += seriesText.toString();

		String pictureShapePropertiesXml = shapeProperties.toString();

		// Shape properties whose XML ChartShapeProperties.isEmpty judges empty are left out.
		if (!ChartShapeProperties.isEmpty(pictureShapePropertiesXml)) element += pictureShapePropertiesXml;

		if (pictureOptions != null) element += pictureOptions.toString();

		for (int i = 0; i < dataPoints.size(); i++) {
			element += dataPoints.get(i).toString();
		}

		if (dataLabels != null) element += dataLabels.toString();

		for (int t = 0; t < trendlines.size(); t++) {
			element += trendlines.get(t).toString();
		}

		if (xErrorBars != null) element += xErrorBars.toString();
		if (yErrorBars != null) element += yErrorBars.toString();
		if (categoryAxis != null) element += categoryAxis.toString();
		if (values != null) element += values.toString();

		element += "</c:ser>";
		return element;

	}	
}
