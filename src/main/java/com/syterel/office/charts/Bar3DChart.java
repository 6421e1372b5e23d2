/*
 * Represents a 3D bar chart and writes it as a c:bar3DChart element. toString appends bar
 * direction, grouping, varyColors, each series, data labels, gap width, gap depth, shape and up to
 * three axis ids, in that order. Any setting still at -1 or NONE is left out. copy duplicates the
 * scalar settings and calls copy on the labels and every series.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Bar3DChart extends Chart {

	/**
	 * Axis ids start at -1 and are written when they are 0 or more; the three ids are emitted in
	 * field order.
	 */
	private long firstAxisId = -1;
	private long secondAxisId = -1;
	private long thirdAxisId = -1;
	private BarDirection barDirection = BarDirection.NONE;
	private DataLabels dataLabels;
	private int gapDepth = -1;
	private int gapWidth = -1;
	private BarGrouping grouping = BarGrouping.NONE;
	private boolean varyColors;
	private List<BarChartSerie> series = new ArrayList<BarChartSerie>();
	private ShapeType shape = ShapeType.NONE;

	public Bar3DChart() {

	}

	@Override
	public Chart copyChart() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Bar3DChart copy() {
		Bar3DChart copy = new Bar3DChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.thirdAxisId = thirdAxisId;
		copy.barDirection = barDirection;

		if (dataLabels != null) copy.dataLabels = dataLabels.copy();

		copy.gapDepth = gapDepth;
		copy.gapWidth = gapWidth;
		copy.grouping = grouping;

		for (BarChartSerie s : series) {
			copy.series.add(s.copy());
		}

		copy.shape = shape;
		copy.varyColors = varyColors;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:bar3DChart>";

		if (barDirection != BarDirection.NONE) element = "<c:bar3DChart><c:barDir val=\"" +  ChartsEnumUtil.barDirectionXml(barDirection) + "\" />";
		// Grouping is appended to whatever start string exists, so it also follows the bare
		// opening tag when no bar direction replaced it.
		if (grouping != BarGrouping.NONE) element += ("<c:grouping val=\"" +  ChartsEnumUtil.barGroupingXml(grouping) + "\" />");
		if (varyColors) {
			element += ("<c:varyColors val=\"1\" />");
		} else {
			element += ("<c:varyColors val=\"0\" />");
		}

		for (int s = 0; s < series.size(); s++) {
			element += series.get(s).toString();
		}

		if (dataLabels != null) element += dataLabels.toString();

		// For example, gapWidth 150 and gapDepth 0 both appear, since only negative values are
		// skipped.
		if (gapWidth >= 0) element += "<c:gapWidth val=\"" + gapWidth + "\" />";
		if (gapDepth >= 0) element += "<c:gapDepth val=\"" + gapDepth + "\" />";

		if (shape != ShapeType.NONE) element += "<c:shape val=\"" +  ChartsEnumUtil.shapeTypeXml(shape) + "\" />";

		if (firstAxisId > -1) element += "<c:axId val=\"" + firstAxisId + "\" />";
		if (secondAxisId > -1) element += "<c:axId val=\"" + secondAxisId + "\" />";
		if (thirdAxisId > -1) element += "<c:axId val=\"" + thirdAxisId + "\" />";

		element += "</c:bar3DChart>";

		return element;
	}
}
