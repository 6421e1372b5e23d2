package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbers held in the chart itself, written as c:numLit. The same children make up the c:numCache
 * of a NumberReference.
 */
public class NumberLiteral {

	private String formatCode;
	/**
	 * Point values in index order. A null value is a blank point: it is counted but not written.
	 */
	private List<Double> points = new ArrayList<Double>();

	public NumberLiteral() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public NumberLiteral copy() {
		NumberLiteral copy = new NumberLiteral();

		copy.formatCode = formatCode;
		copy.points.addAll(points);

		return copy;
	}

	@Override
	public String toString() {
		return "<c:numLit>" + content() + "</c:numLit>";
	}

	/**
	 * The children in schema order: format code, point count, points.
	 */
	String content() {
		String element = "";

		if (formatCode != null) element = "<c:formatCode>" + Util.escapeXml(formatCode) + "</c:formatCode>";

		element += "<c:ptCount val=\"" + points.size() + "\" />";

		for (int i = 0; i < points.size(); i++) {
			if (points.get(i) != null) element += "<c:pt idx=\"" + i + "\"><c:v>" + Double.toString(points.get(i)) + "</c:v></c:pt>";
		}

		return element;
	}
}
