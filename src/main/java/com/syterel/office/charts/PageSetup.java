/*
 * Keeps print options in fields whose defaults (NONE, -1, false) mean unset. toString emits a
 * self-closing c:pageSetup with only the attributes that differ from those defaults, so with
 * nothing set the result is "<c:pageSetup />". copy copies each field, so a copy renders the same
 * markup.
 */
package com.syterel.office.charts;

/**
 * Page setup for printing a chart, written as c:pageSetup. Every attribute is optional and written
 * only when set: enums when not NONE, numbers when not -1, flags when true.
 */
public class PageSetup {

	/**
	 * Turned into its attribute token by ChartsEnumUtil.paperSizeXml when not NONE.
	 */
	private PaperSize paperSize = PaperSize.NONE;
	/**
	 * -1 means unset; 0 counts as set, because the test in toString is >= 0.
	 */
	private int firstPageNumber = -1;
	private PrintedPageOrientation orientation = PrintedPageOrientation.NONE;
	private boolean blackAndWhite;
	private boolean draft;
	private boolean useFirstPageNumber;
	/**
	 * Same rule for both DPI values: 300 gives horizontalDpi="300", while -1 leaves the attribute
	 * out.
	 */
	private int horizontalDpi = -1;
	private int verticalDpi = -1;
	private int copies = -1;

	public PageSetup() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Every field is a primitive or an enum, so this field-by-field copy already shares no mutable
	 * state with the original.
	 */
	public PageSetup copy() {
		PageSetup copy = new PageSetup();

		copy.paperSize = paperSize;
		copy.firstPageNumber = firstPageNumber;
		copy.orientation = orientation;
		copy.blackAndWhite = blackAndWhite;
		copy.draft = draft;
		copy.useFirstPageNumber = useFirstPageNumber;
		copy.horizontalDpi = horizontalDpi;
		copy.verticalDpi = verticalDpi;
		copy.copies = copies;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:pageSetup";

		// Attributes are appended in field order; each check matches the default of its field.
		if (paperSize != PaperSize.NONE) element += " paperSize=\"" + ChartsEnumUtil.paperSizeXml(paperSize) + "\"";
		if (firstPageNumber >= 0) element += " firstPageNumber=\"" + firstPageNumber + "\"";
		if (orientation != PrintedPageOrientation.NONE) element += " orientation=\"" + ChartsEnumUtil.printedPageOrientationXml(orientation) + "\"";
		if (blackAndWhite) element += " blackAndWhite=\"1\"";
		if (draft) element += " draft=\"1\"";
		if (useFirstPageNumber) element += " useFirstPageNumber=\"1\"";
		if (horizontalDpi >= 0) element += " horizontalDpi=\"" + horizontalDpi + "\"";
		if (verticalDpi >= 0) element += " verticalDpi=\"" + verticalDpi + "\"";
		if (copies >= 0) element += " copies=\"" + copies + "\"";

		// The closing " />" is appended last, so even an empty setup is a well-formed element.
		return element + " />";
	}
}
