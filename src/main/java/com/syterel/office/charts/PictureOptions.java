package com.syterel.office.charts;

/**
 * How a picture fill is applied, written as c:pictureOptions. Flags are written only when true,
 * the format only when not NONE and the stack unit only when set.
 */
public class PictureOptions {

	private boolean applyToFront;
	private boolean applyToSides;
	private boolean applyToEnd;
	private PictureFormat format = PictureFormat.NONE;
	/**
	 * -1 marks the stack unit as unset.
	 */
	private double stackUnit = -1;

	public PictureOptions() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public PictureOptions copy() {
		PictureOptions copy = new PictureOptions();

		copy.applyToFront = applyToFront;
		copy.applyToSides = applyToSides;
		copy.applyToEnd = applyToEnd;
		copy.format = format;
		copy.stackUnit = stackUnit;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:pictureOptions>";

		if (applyToFront) element += "<c:applyToFront val=\"1\" />";
		if (applyToSides) element += "<c:applyToSides val=\"1\" />";
		if (applyToEnd) element += "<c:applyToEnd val=\"1\" />";
		if (format != PictureFormat.NONE) element += "<c:pictureFormat val=\"" + ChartsEnumUtil.pictureFormatXml(format) + "\" />";
		if (stackUnit > -1) element += "<c:pictureStackUnit val=\"" + Double.toString(stackUnit) + "\" />";

		element += "</c:pictureOptions>";

		return element;
	}
}
