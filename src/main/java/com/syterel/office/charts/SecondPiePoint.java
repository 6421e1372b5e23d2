package com.syterel.office.charts;

/**
 * The index of a data point shown in the second pie of an of-pie chart, written as c:secondPiePt.
 */
public class SecondPiePoint {

	private int index;

	public SecondPiePoint() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public SecondPiePoint copy() {
		SecondPiePoint copy = new SecondPiePoint();

		copy.index = index;

		return copy;
	}

	@Override
	public String toString() {
		return "<c:secondPiePt val=\"" + index + "\" />";
	}
}
