package com.syterel.office.charts;

/**
 * Error bars of a series, written as c:errBars. The bar type and value type are required, so they
 * start as BOTH and FIXED; the direction is written only when not NONE.
 */
public class ErrorBars {

	private ErrorBarDirection direction = ErrorBarDirection.NONE;
	private ErrorBarType type = ErrorBarType.BOTH;
	private ErrorValueType valueType = ErrorValueType.FIXED;
	private boolean noEndCap;
	private Plus plus;
	/**
	 * -1 marks the value as unset.
	 */
	private double value = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public ErrorBars() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ErrorBars copy() {
		ErrorBars copy = new ErrorBars();

		copy.direction = direction;
		copy.type = type;
		copy.valueType = valueType;
		copy.noEndCap = noEndCap;

		if (plus != null) copy.plus = plus.copy();

		copy.value = value;
		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: errDir, errBarType, errValType, noEndCap, plus, val, spPr.
		String element = "<c:errBars>";

		if (direction != ErrorBarDirection.NONE) element += "<c:errDir val=\"" + ChartsEnumUtil.errorBarDirectionXml(direction) + "\" />";

		element += "<c:errBarType val=\"" + ChartsEnumUtil.errorBarTypeXml(type) + "\" />";
		element += "<c:errValType val=\"" + ChartsEnumUtil.errorValueTypeXml(valueType) + "\" />";

		if (noEndCap) element += "<c:noEndCap val=\"1\" />";
		if (plus != null) element += plus.toString();
		if (value > -1) element += "<c:val val=\"" + Double.toString(value) + "\" />";

		String shapePropertiesXml = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesXml)) element += shapePropertiesXml;

		element += "</c:errBars>";

		return element;
	}
}
