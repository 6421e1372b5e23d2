/*
 * Holds the settings of a single chart data label and writes them as one <c:dLbl> XML fragment
 * from toString, while copy and clone make an independent duplicate. Nested parts serialize and
 * copy themselves, and the position goes through ChartsEnumUtil. Optional parts are written only
 * when they are set, but the six show flags are always written, as 1 or 0.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class DataLabel {

	/**
	 * NONE means no <c:dLblPos> element is written.
	 */
	private DataLabelPosition position = DataLabelPosition.NONE;
	private Layout layout;
	private NumberFormat numberFormat;
	private String separator;
	private boolean showBubbleSize;
	private boolean showCatName;
	private boolean showLegendKey;
	private boolean showPercent;
	private boolean showSerName;
	private boolean showVal;
	private boolean deleted;
	/**
	 * A negative value means no <c:idx> element is written; the default is -1.
	 */
	private int index = -1;
	private ChartText text;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	public DataLabel() {

	}

	/**
	 * Delegates to copy, so the checked CloneNotSupportedException is never actually thrown.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Makes a deep copy: nested objects are copied through their own copy methods when they are
	 * non-null. The shape and text properties are copied without a null check because the field
	 * initializers create them.
	 */
	public DataLabel copy() {
		DataLabel copy = new DataLabel();

		copy.deleted = deleted;
		copy.position = position;
		copy.index = index;

		if (layout != null) {
			copy.layout = layout.copy();
		}

		if (numberFormat != null) {
			copy.numberFormat = numberFormat.copy();
		}

		copy.separator = separator;
		copy.showBubbleSize = showBubbleSize;
		copy.showCatName = showCatName;
		copy.showLegendKey = showLegendKey;
		copy.showPercent = showPercent;
		copy.showSerName = showSerName;
		copy.showVal = showVal;
		copy.shapeProperties = shapeProperties.copy();

		if (text != null) {
			copy.text = text.copy();
		}

		copy.textProperties = textProperties.copy();

		return copy;
	}


	@Override
	public String toString()
	{
		String s = "<c:dLbl>";

		// Replaces the opening tag rather than appending to it, so <c:idx> always directly follows
		// <c:dLbl>.
		if (index >= 0) {
			s = "<c:dLbl><c:idx val=\"" + index + "\" />";
		}

		if (deleted) {
			s = s + "<c:delete val=\"1\" />";
		}

		if (position != DataLabelPosition.NONE) {
			s = s + "<c:dLblPos val=\"" + ChartsEnumUtil.dataLabelPositionXml(position) + "\" />";
		}

		if (layout != null) {
			s = s + layout.toString();
		}

		if (numberFormat != null) {
			s = s + numberFormat.toString();
		}

		if (separator != null) {
			s = s + "<c:separator>" + Util.escapeXml(separator) + "</c:separator>";
		}

		if (showBubbleSize) {
			s = s + "<c:showBubbleSize val=\"1\" />";
		} else {
			s = s + "<c:showBubbleSize val=\"0\" />";
		}

		if (showCatName) {
			s = s + "<c:showCatName val=\"1\" />";
		} else {
			s = s + "<c:showCatName val=\"0\" />";
		}

		if (showLegendKey) {
			s = s + "<c:showLegendKey val=\"1\" />";
		} else {
			s = s + "<c:showLegendKey val=\"0\" />";
		}

		if (showPercent) {
			s = s + "<c:showPercent val=\"1\" />";
		} else {
			s = s + "<c:showPercent val=\"0\" />";
		}

		if (showSerName) {
			s = s + "<c:showSerName val=\"1\" />";
		} else {
			s = s + "<c:showSerName val=\"0\" />";
		}

		if (showVal) {
			s = s + "<c:showVal val=\"1\" />";
		} else {
			s = s + "<c:showVal val=\"0\" />";
		}

		String shapePropertiesString = shapeProperties.toString();

		// Shape properties are appended only when ChartShapeProperties.isEmpty rejects their
		// serialized form, which keeps empty property elements out of the label.
		if (!ChartShapeProperties.isEmpty(shapePropertiesString)) {
			s = s + shapePropertiesString;
		}

		if (text != null)
		{
			s = s + text.toString();
		}

		String textPropertiesString = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesString)) {
			s = s + textPropertiesString;
		}

		s = s + "</c:dLbl>";

		return s;
	}
}
