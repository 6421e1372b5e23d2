package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * A reference to string cells of the embedded workbook, written as c:strRef: the formula, then the
 * cached values when set.
 */
public class StringReference {

	/**
	 * The formula is required by the schema, so it starts empty rather than null.
	 */
	private String formula = "";
	private StringLiteral cache;

	public StringReference() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StringReference copy() {
		StringReference copy = new StringReference();

		copy.formula = formula;

		if (cache != null) copy.cache = cache.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:strRef><c:f>" + Util.escapeXml(formula) + "</c:f>";

		if (cache != null) element += "<c:strCache>" + cache.content() + "</c:strCache>";

		element += "</c:strRef>";

		return element;
	}
}
