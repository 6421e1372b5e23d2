/*
 * Represents a 3D area chart and writes it as a DrawingML c:area3DChart element built by string
 * concatenation. Negative numbers and NONE mark settings that are left out of the XML. copy builds
 * a new chart, calling copy on each nested part and series; copyChart exposes that through the
 * Chart type.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Area3DChart extends Chart {

	private DataLabels dataLabels;
	private boolean varyColors;
	private DropLines dropLines;
	/**
	 * Axis ids and gapDepth start at -1, meaning unset; 0 is a valid value and is written.
	 */
	private long firstAxisId = -1;
	private int gapDepth = -1;
	private long secondAxisId = -1;
	private long thirdAxisId = -1;
	private Grouping grouping = Grouping.NONE;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();	

	public Area3DChart() {

	}

	@Override
	public Chart copyChart() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Area3DChart copy() {
		Area3DChart copy = new Area3DChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.thirdAxisId = thirdAxisId;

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
		String element = "<c:area3DChart>";

		// Children are appended in the schema's fixed order: grouping, varyColors, series, data
		// labels, drop lines, gap depth, then up to three axis ids.
		if (grouping != Grouping.NONE) element = "<c:area3DChart><c:grouping val=\"" + ChartsEnumUtil.groupingXml(grouping) + "\" />";

		// varyColors is always written, as 1 or 0.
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
		// For example, gapDepth 150 with axis ids 10 and 20 adds gapDepth val="150" and then two
		// axId elements in field order.
		if (gapDepth >= 0) element += ("<c:gapDepth val=\"" + gapDepth + "\" />");

		if (firstAxisId > -1) element += ("<c:axId val=\"" + firstAxisId + "\" />");
		if (secondAxisId > -1) element += ("<c:axId val=\"" + secondAxisId + "\" />");
		if (thirdAxisId > -1) element += ("<c:axId val=\"" + thirdAxisId + "\" />");

		element += "</c:area3DChart>";

		return element;
	}
}
