package com.syterel.office.charts;

/**
 * Page margins in inches for printing a chart, written as c:pageMargins. All six are required, so
 * they start at the usual defaults and are always written.
 */
public class PageMargins {

	private double left = 0.7;
	private double right = 0.7;
	private double top = 0.75;
	private double bottom = 0.75;
	private double header = 0.3;
	private double footer = 0.3;

	public PageMargins() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public PageMargins copy() {
		PageMargins copy = new PageMargins();

		copy.left = left;
		copy.right = right;
		copy.top = top;
		copy.bottom = bottom;
		copy.header = header;
		copy.footer = footer;

		return copy;
	}

	@Override
	public String toString() {
		return "<c:pageMargins l=\"" + left + "\" r=\"" + right + "\" t=\"" + top + "\" b=\"" + bottom + "\" header=\"" + header + "\" footer=\"" + footer + "\" />";
	}
}
