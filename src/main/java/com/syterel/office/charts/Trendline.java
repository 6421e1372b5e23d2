package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * A trendline of a series, written as c:trendline. The type is required and starts as LINEAR; the
 * other children are written only when set.
 */
public class Trendline {

	private String name;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TrendlineType type = TrendlineType.LINEAR;
	/**
	 * -1 marks order, period, forward and backward as unset.
	 */
	private int order = -1;
	private int period = -1;
	private double forward = -1;
	private double backward = -1;
	/**
	 * Integer.MIN_VALUE, widened to double, marks the intercept as unset.
	 */
	private double intercept = Integer.MIN_VALUE;
	private boolean displayRSquared;
	private boolean displayEquation;

	public Trendline() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Trendline copy() {
		Trendline copy = new Trendline();

		copy.name = name;
		copy.shapeProperties = shapeProperties.copy();
		copy.type = type;
		copy.order = order;
		copy.period = period;
		copy.forward = forward;
		copy.backward = backward;
		copy.intercept = intercept;
		copy.displayRSquared = displayRSquared;
		copy.displayEquation = displayEquation;

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: name, spPr, trendlineType, order, period, forward, backward, intercept,
		// dispRSqr, dispEq.
		String element = "<c:trendline>";

		if (name != null) element += "<c:name>" + Util.escapeXml(name) + "</c:name>";

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "<c:trendlineType val=\"" + ChartsEnumUtil.trendlineTypeXml(type) + "\" />";

		if (order >= 0) element += "<c:order val=\"" + order + "\" />";
		if (period >= 0) element += "<c:period val=\"" + period + "\" />";
		if (forward > -1) element += "<c:forward val=\"" + Double.toString(forward) + "\" />";
		if (backward > -1) element += "<c:backward val=\"" + Double.toString(backward) + "\" />";
		if (intercept > Integer.MIN_VALUE) element += "<c:intercept val=\"" + Double.toString(intercept) + "\" />";
		if (displayRSquared) element += "<c:dispRSqr val=\"1\" />";
		if (displayEquation) element += "<c:dispEq val=\"1\" />";

		element += "</c:trendline>";

		return element;
	}
}
