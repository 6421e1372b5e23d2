/*
 * Base for the table cell border line elements: a subclass's copy creates its own instance and
 * calls copyTo, and its toString calls toXml with its element name. copyTo deep-copies the dash
 * stops, fills, ends and width and assigns the enums, flags and miter limit. toXml writes the set
 * attributes on the opening tag, then the set children in a fixed order, and always writes a
 * closing tag, so a line with nothing set gives <a:lnR></a:lnR>.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the cell border lines a:lnT, a:lnR and a:lnTlToBr (CT_LineProperties). A field left
 * at its default (null, NONE, -1, false or an empty list) is left out of the output.
 */
abstract class LineProperties
{
	private List<DashStop> dashStops = new ArrayList<DashStop>();
	private boolean bevel;
	private GradientFill gradientFill;
	private HeadEnd headEnd;
	private NoFill noFill;
	private PatternFill patternFill;
	private boolean round;
	private SolidFill solidFill;
	private TailEnd tailEnd;
	/**
	 * -1 marks the miter limit as unset; toXml writes any value from 0 up, so a limit of 0 gives
	 * <a:miter lim="0"/>.
	 */
	private int miterLimit = -1;
	private PresetLineDash presetDash = PresetLineDash.NONE;
	private Unit width;
	private PenAlignmentType alignment = PenAlignmentType.NONE;
	private LineCap lineCap = LineCap.NONE;
	private CompoundLineType compoundLineType = CompoundLineType.NONE;

	void copyTo(LineProperties copy)
	{
		// Each stop is copied, so the two objects share no DashStop; the stops are added to the
		// target's own list, which starts empty on a fresh instance.
		for (DashStop dashStop : dashStops)
		{
			copy.dashStops.add(dashStop.copy());
		}

		copy.bevel = bevel;
		copy.gradientFill = gradientFill != null ? gradientFill.copy() : null;
		copy.headEnd = headEnd != null ? headEnd.copy() : null;
		copy.noFill = noFill != null ? noFill.copy() : null;
		copy.patternFill = patternFill != null ? patternFill.copy() : null;
		copy.round = round;
		copy.solidFill = solidFill != null ? solidFill.copy() : null;
		copy.tailEnd = tailEnd != null ? tailEnd.copy() : null;
		copy.miterLimit = miterLimit;
		copy.presetDash = presetDash;
		copy.width = width != null ? width.copy() : null;
		copy.alignment = alignment;
		copy.lineCap = lineCap;
		copy.compoundLineType = compoundLineType;
	}

	String toXml(String elementName)
	{
		String s = "<" + elementName;

		if (width != null)
		{
			s += " w=\"" + width.toEmu() + "\"";
		}

		if (lineCap != LineCap.NONE)
		{
			s += " cap=\"" + DrawingEnumUtil.lineCapToString(lineCap) + "\"";
		}

		if (compoundLineType != CompoundLineType.NONE)
		{
			s += " cmpd=\"" + DrawingEnumUtil.compoundLineToString(compoundLineType) + "\"";
		}

		if (alignment != PenAlignmentType.NONE)
		{
			s += " algn=\"" + DrawingEnumUtil.penAlignmentToString(alignment) + "\"";
		}

		s += ">";

		// Schema order: fill, dash, join, then head and tail ends.
		if (noFill != null)
		{
			s += noFill.toString();
		}

		if (solidFill != null)
		{
			s += solidFill.toString();
		}

		if (gradientFill != null)
		{
			s += gradientFill.toString();
		}

		if (patternFill != null)
		{
			s += patternFill.toString();
		}

		if (presetDash != PresetLineDash.NONE)
		{
			s += "<a:prstDash val=\"" + DrawingEnumUtil.presetLineDashToString(presetDash) + "\"/>";
		}

		// Stops go inside a:custDash in list order; an empty list writes no a:custDash at all.
		if (dashStops.size() > 0)
		{
			s += "<a:custDash>";

			for (int i = 0; i < dashStops.size(); i++)
			{
				s += dashStops.get(i).toString();
			}

			s += "</a:custDash>";
		}

		if (round)
		{
			s += "<a:round/>";
		}

		if (bevel)
		{
			s += "<a:bevel/>";
		}

		if (miterLimit >= 0)
		{
			s += "<a:miter lim=\"" + miterLimit + "\"/>";
		}

		if (headEnd != null)
		{
			s += headEnd.toString();
		}

		if (tailEnd != null)
		{
			s += tailEnd.toString();
		}

		return s + "</" + elementName + ">";
	}
}
