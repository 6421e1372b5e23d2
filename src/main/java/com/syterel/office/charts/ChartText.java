package com.syterel.office.charts;

/**
 * The text of a label or title, written as c:tx: a string reference or rich text. When both are
 * set, only the reference is written.
 */
public class ChartText {

	private StringReference stringReference;
	private RichText richText;

	public ChartText() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ChartText copy() {
		ChartText copy = new ChartText();

		if (stringReference != null) copy.stringReference = stringReference.copy();
		if (richText != null) copy.richText = richText.copy();

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:tx>";

		if (stringReference != null) {
			element += stringReference.toString();
		} else if (richText != null) {
			element += richText.toString();
		}

		element += "</c:tx>";

		return element;
	}
}
