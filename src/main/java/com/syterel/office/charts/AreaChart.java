/*
 * Represents a 2D area chart and writes it as a c:areaChart element; it follows Area3DChart but
 * has two axis ids instead of three. Settings at -1 or NONE are left out of the XML, and copy
 * calls copy on the labels, the drop lines and every series.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class AreaChart extends Chart {

	private DataLabels dataLabels;
	private boolean varyColors;
	private DropLines dropLines;
	private long firstAxisId = -1;
	private int gapDepth = -1;
	private long secondAxisId = -1;
	private Grouping grouping = Grouping.NONE;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();

	public AreaChart() {

	}

	@Override
	public Chart copyChart() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public AreaChart copy() {
		AreaChart copy = new AreaChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;

		if (dataLabels != null) copy.dataLabels = dataLabels.copy();
		if (dropLines != null) copy.dropLines = dropLines.copy();

		copy.gapDepth = gapDepth;
		copy.grouping = grouping;

		for (AreaChartSerie s : series) {
			copy.series.add(s.copy());
		}

		copy.varyColors = varyColors;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:areaChart>";

		// When the grouping is set it must come right after the opening tag, so it replaces the
		// start string instead of being appended.
		if (grouping != Grouping.NONE) element = "<c:areaChart><c:grouping val=\"" + ChartsEnumUtil.groupingXml(grouping) + "\" />";

		if (varyColors) {
			element += ("<c:varyColors val=\"1\" />");
		} else {
			element += ("<c:varyColors val=\"0\" />");
		}

		for (int s = 0; s < series.size(); s++) {
			element += series.get(s).toString();
		}

		if (dataLabels != null) element += dataLabels.toString();
		if (dropLines != null) element += dropLines.toString();
		// For example, gapDepth 0 is written because only negative values are skipped, while axis
		// id -1 is left out.
		if (gapDepth >= 0) element += ("<c:gapDepth val=\"" + gapDepth + "\" />");
		if (firstAxisId > -1) element += ("<c:axId val=\"" + firstAxisId + "\" />");
		if (secondAxisId > -1) element += ("<c:axId val=\"" + secondAxisId + "\" />");

		element += "</c:areaChart>";

		return element;
	}
}
