/*
 * Models a left-border line and writes it as an a:lnL XML element. Each optional setting sits in a
 * field whose default (null, false, -1 or a NONE enum value) means unset, and toString() writes an
 * attribute or child element only for settings that differ from that default. copy() calls copy()
 * on each non-null child object and on every dash stop, and assigns enums, flags and numbers
 * directly; clone() returns that same result.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class LeftBorderLine
{
	private Unit width;
	private boolean bevel;
	private List<DashStop> dashStops = new ArrayList<DashStop>();
	private GradientFill gradientFill;
	private HeadEnd headEnd;
	/**
	 * -1 marks the miter limit as unset; toString() writes a:miter only for values of zero or
	 * more, so 0 still produces lim="0".
	 */
	private int miterLimit = -1;
	private NoFill noFill;
	private PatternFill patternFill;
	private PresetLineDash presetDash = PresetLineDash.NONE;
	private boolean round;
	private SolidFill solidFill;
	private TailEnd tailEnd;
	private PenAlignmentType alignment = PenAlignmentType.NONE;
	private LineCap cap = LineCap.NONE;
	private CompoundLineType compoundType = CompoundLineType.NONE;

	public LeftBorderLine()
	{

	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LeftBorderLine copy()
	{
		// The fresh instance starts with every default, so any child left null here stays null in
		// the copy. Copied dash stops are appended to the copy's own new list, so the two objects
		// never share a list.
		LeftBorderLine copy = new LeftBorderLine();

		copy.alignment = alignment;
		copy.cap = cap;
		copy.compoundType = compoundType;

		if (width != null)
		{
			copy.width = width.copy();
		}

		copy.bevel = bevel;

		for (DashStop item : dashStops)
		{
			copy.dashStops.add(item.copy());
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}

		if (headEnd != null)
		{
			copy.headEnd = headEnd.copy();
		}

		copy.miterLimit = miterLimit;

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		copy.presetDash = presetDash;
		copy.round = round;

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (tailEnd != null)
		{
			copy.tailEnd = tailEnd.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes are gathered first and the opening tag is wrapped around them afterwards.
		// With only cap set, the result is <a:lnL cap="..."> followed by children and </a:lnL>;
		// with nothing set, it is <a:lnL></a:lnL>.
		String builder = new String();

		if (width != null)
		{
			builder += " w=\"" + width.toEmu() + "\"";
		}

		if (cap != LineCap.NONE)
		{
			builder += " cap=\"" + DrawingEnumUtil.lineCapToString(cap) + "\"";
		}

		if (compoundType != CompoundLineType.NONE)
		{
			builder += " cmpd=\"" + DrawingEnumUtil.compoundLineToString(compoundType) + "\"";
		}

		if (alignment != PenAlignmentType.NONE)
		{
			builder += " algn=\"" + DrawingEnumUtil.penAlignmentToString(alignment) + "\"";
		}

		builder = "<a:lnL" + builder + ">"; //$NON-NLS-1$

		// Children follow a fixed order: fills, preset dash, custom dash, the join elements, then
		// head and tail ends. Each fill is tested on its own, so setting several fills writes all
		// of them.
		if (noFill != null)
		{
			builder += noFill.toString();
		}

		if (solidFill != null)
		{
			builder += solidFill.toString();
		}

		if (gradientFill != null)
		{
			builder += gradientFill.toString();
		}

		if (patternFill != null)
		{
			builder += patternFill.toString();
		}

		if (presetDash != PresetLineDash.NONE)
		{
			builder += "<a:prstDash val=\"" + DrawingEnumUtil.presetLineDashToString(presetDash) + "\"/>"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// An empty stop list writes no a:custDash element at all.
		if (dashStops.size() > 0)
		{
			builder += "<a:custDash>"; //$NON-NLS-1$

			for (int i = 0; i < dashStops.size(); i++)
			{
				builder += dashStops.get(i).toString();
			}

			builder += "</a:custDash>"; //$NON-NLS-1$
		}

		if (round)
		{
			builder += "<a:round/>"; //$NON-NLS-1$
		}

		if (bevel)
		{
			builder += "<a:bevel/>"; //$NON-NLS-1$
		}

		if (miterLimit >= 0)
		{
			builder += "<a:miter lim=\"" + miterLimit + "\"/>"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (headEnd != null)
		{
			builder += headEnd.toString();
		}

		if (tailEnd != null)
		{
			builder += tailEnd.toString();
		}

		builder += "</a:lnL>"; //$NON-NLS-1$

		return builder;
	}
}
