package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * A reference to number cells of the embedded workbook, written as c:numRef: the formula, then the
 * cached values when set.
 */
public class NumberReference {

	/**
	 * The formula is required by the schema, so it starts empty rather than null.
	 */
	private String formula = "";
	private NumberLiteral cache;

	public NumberReference() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public NumberReference copy() {
		NumberReference copy = new NumberReference();

		copy.formula = formula;

		if (cache != null) copy.cache = cache.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:numRef><c:f>" + Util.escapeXml(formula) + "</c:f>";

		if (cache != null) element += "<c:numCache>" + cache.content() + "</c:numCache>";

		element += "</c:numRef>";

		return element;
	}
}
