package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Strings held in the chart itself, written as c:strLit. The same children make up the c:strCache
 * of a StringReference.
 */
public class StringLiteral {

	/**
	 * Point texts in index order. A null text is a blank point: it is counted but not written.
	 */
	private List<String> points = new ArrayList<String>();

	public StringLiteral() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StringLiteral copy() {
		StringLiteral copy = new StringLiteral();

		copy.points.addAll(points);

		return copy;
	}

	@Override
	public String toString() {
		return "<c:strLit>" + content() + "</c:strLit>";
	}

	/**
	 * The point count, then the points.
	 */
	String content() {
		String element = "<c:ptCount val=\"" + points.size() + "\" />";

		for (int i = 0; i < points.size(); i++) {
			if (points.get(i) != null) element += "<c:pt idx=\"" + i + "\"><c:v>" + Util.escapeXml(points.get(i)) + "</c:v></c:pt>";
		}

		return element;
	}
}
