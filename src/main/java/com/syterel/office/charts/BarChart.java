/*
 * Represents a 2D bar chart and writes it as a c:barChart element with bar direction, grouping,
 * varyColors, series, data labels, gap width, overlap, series lines and two axis ids, in that
 * order. Unset values are marked by -1, NONE, null or, for overlap, Integer.MAX_VALUE, and are
 * left out. copy calls copy on the labels, the series lines and each series.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart {

	private long firstAxisId = -1;
	private long secondAxisId = -1;
	private BarDirection barDirection = BarDirection.NONE;
	private DataLabels dataLabels;
	private int gapWidth = -1;
	private BarGrouping grouping = BarGrouping.NONE;
	/**
	 * Integer.MAX_VALUE marks an unset overlap, since any value from -100 to 100 is meaningful.
	 */
	private int overlap = Integer.MAX_VALUE;
	private SeriesLines seriesLines;
	private boolean varyColors;
	private List<BarChartSerie> series = new ArrayList<BarChartSerie>();

	public BarChart() {

	}

	@Override
	public Chart copyChart() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BarChart copy() {

		BarChart copy = new BarChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.barDirection = barDirection;

		if (dataLabels != null) copy.dataLabels = dataLabels.copy();

		copy.gapWidth = gapWidth;
		copy.grouping = grouping;
		copy.overlap = overlap;

		for (BarChartSerie s : series) {
			copy.series.add(s.copy());
		}

		if (seriesLines != null) copy.seriesLines = seriesLines.copy();
		copy.varyColors = varyColors;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:barChart>";

		if (barDirection != BarDirection.NONE) element = "<c:barChart><c:barDir val=\"" + ChartsEnumUtil.barDirectionXml(barDirection) + "\" />";
		if (grouping != BarGrouping.NONE) element  += ("<c:grouping val=\"" + ChartsEnumUtil.barGroupingXml(grouping) + "\" />");

		// varyColors is written even when false, as val="0".
		if (varyColors) {
			element += ("<c:varyColors val=\"1\" />");
		} else {
			element += ("<c:varyColors val=\"0\" />");
		}

		for (int s = 0; s < series.size(); s++) {
			element += series.get(s).toString();
		}

		if (dataLabels != null) element += dataLabels.toString();

		if (gapWidth >= 0) element += "<c:gapWidth val=\"" + gapWidth + "\" />";
		// Only values from -100 to 100 are written: 100 and -100 pass, while 101 and the MAX_VALUE
		// default are skipped.
		if (overlap > -101  && overlap < 101) element += "<c:overlap val=\"" + overlap + "\" />";

		if (seriesLines != null) element += seriesLines.toString();

		if (firstAxisId > -1) element += "<c:axId val=\"" + firstAxisId + "\" />";
		if (secondAxisId > -1) element += "<c:axId val=\"" + secondAxisId + "\" />";


		element += "</c:barChart>";

		return element;

	}

}
