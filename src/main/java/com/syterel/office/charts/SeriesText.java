package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * The name of a series, written as c:tx: a string reference or a plain value (c:v). When both are
 * set, only the reference is written.
 */
public class SeriesText {

	private StringReference stringReference;
	private String value;

	public SeriesText() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public SeriesText copy() {
		SeriesText copy = new SeriesText();

		if (stringReference != null) copy.stringReference = stringReference.copy();

		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:tx>";

		if (stringReference != null) {
			element += stringReference.toString();
		} else if (value != null) {
			element += "<c:v>" + Util.escapeXml(value) + "</c:v>";
		}

		element += "</c:tx>";

		return element;
	}
}
