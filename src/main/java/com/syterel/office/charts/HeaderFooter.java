/*
 * Holds two flags and six optional texts, and writes the texts through text(), which turns each
 * non-null string into an escaped element and each null into nothing. copy assigns every field
 * directly; sharing the strings is harmless because Java strings are immutable.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

/**
 * Printed headers and footers of a chart, written as c:headerFooter. Flags are written only when
 * true and texts only when set, in schema order.
 */
public class HeaderFooter {

	private boolean differentOddEven;
	private boolean differentFirst;
	private String oddHeader;
	private String oddFooter;
	private String evenHeader;
	private String evenFooter;
	private String firstHeader;
	private String firstFooter;

	public HeaderFooter() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public HeaderFooter copy() {
		HeaderFooter copy = new HeaderFooter();

		copy.differentOddEven = differentOddEven;
		copy.differentFirst = differentFirst;
		copy.oddHeader = oddHeader;
		copy.oddFooter = oddFooter;
		copy.evenHeader = evenHeader;
		copy.evenFooter = evenFooter;
		copy.firstHeader = firstHeader;
		copy.firstFooter = firstFooter;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:headerFooter";

		// Flags are attributes of the opening tag, so they must be appended before the closing ">"
		// below.
		if (differentOddEven) element += " differentOddEven=\"1\"";
		if (differentFirst) element += " differentFirst=\"1\"";

		element += ">";
		// Pairs go out as odd, then even, then first; an empty string, unlike null, still yields
		// an empty element such as <c:oddHeader></c:oddHeader>.
		element += text("c:oddHeader", oddHeader) + text("c:oddFooter", oddFooter);
		element += text("c:evenHeader", evenHeader) + text("c:evenFooter", evenFooter);
		element += text("c:firstHeader", firstHeader) + text("c:firstFooter", firstFooter);
		element += "</c:headerFooter>";

		return element;
	}

	/**
	 * For example, text("c:oddHeader", "A") returns "<c:oddHeader>A</c:oddHeader>"; the value is
	 * escaped with Util.escapeXml, but the element name is not.
	 */
	private static String text(String elementName, String value) {
		if (value == null) return "";

		return "<" + elementName + ">" + Util.escapeXml(value) + "</" + elementName + ">";
	}
}
