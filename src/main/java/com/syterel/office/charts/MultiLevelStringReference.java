package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * A reference to several levels of category cells, written as c:multiLvlStrRef with its formula.
 */
public class MultiLevelStringReference {

	/**
	 * The formula is required by the schema, so it starts empty rather than null.
	 */
	private String formula = "";

	public MultiLevelStringReference() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public MultiLevelStringReference copy() {
		MultiLevelStringReference copy = new MultiLevelStringReference();

		copy.formula = formula;

		return copy;
	}

	@Override
	public String toString() {
		return "<c:multiLvlStrRef><c:f>" + Util.escapeXml(formula) + "</c:f></c:multiLvlStrRef>";
	}
}
