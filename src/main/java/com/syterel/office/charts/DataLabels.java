/*
 * Holds label settings shared across a chart element together with a list of DataLabel entries,
 * and writes them all as one <c:dLbls> fragment. toString writes each entry's own <c:dLbl> first
 * and then the shared settings in a fixed order, which differs from the element order inside
 * DataLabel. copy duplicates every entry and nested part, so editing the copy leaves the original
 * unchanged.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class DataLabels {

	private DataLabelPosition position = DataLabelPosition.NONE;
	/**
	 * Written in list order at the start of the fragment; an empty list simply contributes
	 * nothing.
	 */
	private List<DataLabel> labels = new ArrayList<DataLabel>();
	private LeaderLines leaderLines;
	private NumberFormat numberFormat;
	private String separator;
	private boolean showBubbleSize;
	private boolean showCatName;
	/**
	 * Unlike the other show flags, this one is written only when it is true.
	 */
	private boolean showLeaderLines;
	private boolean showLegendKey;
	private boolean showPercent;
	private boolean showSerName;
	private boolean showVal;
	private boolean deleted;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	public DataLabels() {

	}

	/**
	 * Delegates to copy, so the checked exception in the signature is never raised.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DataLabels copy() {
		DataLabels copy = new DataLabels();

		copy.deleted = deleted;

		// Each label is copied on its own, so the two lists share no DataLabel objects.
		for (int i = 0; i < labels.size(); i++) {
			copy.labels.add(labels.get(i).copy());
		}

		if (leaderLines != null) {
			copy.leaderLines = leaderLines.copy();
		}

		copy.position = position;

		if (numberFormat != null) {
			copy.numberFormat = numberFormat.copy();
		}

		// The separator string is shared rather than copied, which is harmless because Java
		// strings cannot be changed.
		copy.separator = separator;
		copy.showBubbleSize = showBubbleSize;
		copy.showCatName = showCatName;
		copy.showLeaderLines = showLeaderLines;
		copy.showLegendKey = showLegendKey;
		copy.showPercent = showPercent;
		copy.showSerName = showSerName;
		copy.showVal = showVal;
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();

		return copy;
	}


	@Override
	public String toString()
	{
		String s = "<c:dLbls>";

		for (int i = 0; i < labels.size(); i++) {
			s = s + labels.get(i).toString();
		}

		if (deleted) {
			s = s + "<c:delete val=\"1\" />";
		}

		if (numberFormat != null) {
			s = s + numberFormat.toString();
		}

		String shapePropertiesString = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapePropertiesString)) {
			s = s + shapePropertiesString;
		}

		String textPropertiesString = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesString)) {
			s = s + textPropertiesString;
		}

		// The position is written only when it is not NONE, so ChartsEnumUtil never returns "none"
		// here.
		if (position != DataLabelPosition.NONE) {
			s = s + "<c:dLblPos val=\"" + ChartsEnumUtil.dataLabelPositionXml(position) + "\" />";
		}

		if (showLegendKey) {
			s = s + "<c:showLegendKey val=\"1\" />";
		} else {
			s = s + "<c:showLegendKey val=\"0\" />";
		}

		if (showVal) {
			s = s + "<c:showVal val=\"1\" />";
		} else {
			s = s + "<c:showVal val=\"0\" />";
		}

		if (showCatName) {
			s = s + "<c:showCatName val=\"1\" />";
		} else {
			s = s + "<c:showCatName val=\"0\" />";
		}

		if (showSerName) {
			s = s + "<c:showSerName val=\"1\" />";
		} else {
			s = s + "<c:showSerName val=\"0\" />";
		}

		if (showPercent) {
			s = s + "<c:showPercent val=\"1\" />";
		} else {
			s = s + "<c:showPercent val=\"0\" />";
		}

		if (showBubbleSize) {
			s = s + "<c:showBubbleSize val=\"1\" />";
		} else {
			s = s + "<c:showBubbleSize val=\"0\" />";
		}

		// The separator text is passed through Util.escapeXml before it is placed inside the
		// element.
		if (separator != null) {
			s = s + "<c:separator>" + Util.escapeXml(separator) + "</c:separator>";
		}

		// When false, no element is written at all, whereas the other flags write val="0".
		if (showLeaderLines) {
			s = s + "<c:showLeaderLines val=\"1\" />";
		}

		if (leaderLines != null) {
			s = s + leaderLines.toString();
		}

		s = s + "</c:dLbls>";

		return s;
	}
}
