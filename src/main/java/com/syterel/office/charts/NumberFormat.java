package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * A number format, written as c:numFmt. The format code is required and starts as "General";
 * sourceLinked is written only when true.
 */
public class NumberFormat {

	private String formatCode = "General";
	private boolean sourceLinked;

	public NumberFormat() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public NumberFormat copy() {
		NumberFormat copy = new NumberFormat();

		copy.formatCode = formatCode;
		copy.sourceLinked = sourceLinked;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:numFmt formatCode=\"" + Util.escapeXml(formatCode) + "\"";

		if (sourceLinked) element += " sourceLinked=\"1\"";

		return element + " />";
	}
}
