/*
 * Describes the formatting of one chart data point and writes it as a <c:dPt> XML fragment, with
 * copy and clone making a deep duplicate. Integer fields use -1 as "unset", and unset or false
 * parts are left out of the output.
 */
package com.syterel.office.charts;

public class DataPoint
{
	private boolean hidden;
	private boolean invertIfNegative;
	private int index = -1;
	/**
	 * With a value of 25, toString writes <c:explosion val="25" />; the default -1 suppresses the
	 * element.
	 */
	private int explosion = -1;
	private Marker marker;
	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	public DataPoint() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DataPoint copy() {
		DataPoint copy = new DataPoint();

		copy.hidden = hidden;
		copy.explosion = explosion;
		copy.index = index;
		copy.invertIfNegative = invertIfNegative;

		if (marker != null) {
			copy.marker = marker.copy();
		}

		if (pictureOptions != null) {
			copy.pictureOptions = pictureOptions.copy();
		}

		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<c:dPt>";

		if (index >= 0) {
			// Replaces the opening tag so that <c:idx> comes first when the index is zero or more.
			s = "<c:dPt><c:idx val=\"" + index + "\" />";
		}

		if (invertIfNegative) {
			s = s + "<c:invertIfNegative val=\"1\" />";
		}

		if (marker != null) {
			s = s + marker.toString();
		}

		if (explosion >= 0) {
			s = s + "<c:explosion val=\"" + explosion + "\" />";
		}

		String shapePropertiesString = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesString)) {
			s = s + shapePropertiesString;
		}

		if (pictureOptions != null) {
			s = s + pictureOptions.toString();
		}

		s = s + "</c:dPt>";

		return s;
	}


}
