/*
 * Models a line outline and serialises it as an a:ln element. The opening tag holds the w, cap,
 * cmpd and algn attributes; the children are fills, dash settings, join settings and line ends.
 * Unset is marked by null, false, -1 or a NONE enum, and each unset value is skipped. copy()
 * rebuilds each non-null child and each dash stop through copy() and assigns the rest.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class Outline
{
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PatternFill patternFill;
	private Unit width;
	private boolean bevel;
	private List<DashStop> dashStops = new ArrayList<DashStop>();
	private HeadEnd headEnd;
	/**
	 * -1 means no miter limit; toString() writes a:miter only when the value is zero or more.
	 */
	private int miterLimit = -1;
	private PresetLineDash presetDash = PresetLineDash.NONE;
	private boolean round;
	private TailEnd tailEnd;
	private PenAlignmentType alignment = PenAlignmentType.NONE;
	private LineCap cap = LineCap.NONE;
	private CompoundLineType compoundType = CompoundLineType.NONE;

	public Outline()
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

	public Outline copy()
	{
		// Fields not assigned below keep the new instance's defaults, and the copied dash stops go
		// into the copy's own list rather than the source list.
		Outline copy = new Outline();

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
		// The w attribute carries width.toEmu(), and the enum attributes go through
		// DrawingEnumUtil. With only a width set, the output is <a:ln w="..."></a:ln>.
		String builder = new String();

		if (width != null)
		{
			builder += " w=\"" + width.toEmu() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (cap != LineCap.NONE)
		{
			builder += " cap=\"" + DrawingEnumUtil.lineCapToString(cap) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (compoundType != CompoundLineType.NONE)
		{
			builder += " cmpd=\"" + DrawingEnumUtil.compoundLineToString(compoundType) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (alignment != PenAlignmentType.NONE)
		{
			builder += " algn=\"" + DrawingEnumUtil.penAlignmentToString(alignment) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		builder = "<a:ln" + builder + ">"; //$NON-NLS-1$

		// The fill fields are checked one after another and not as alternatives, so an outline
		// holding both a noFill and a solidFill writes both, in this order.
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

		// An empty stop list writes no a:custDash wrapper.
		if (dashStops.size() > 0)
		{
			builder += "<a:custDash>"; //$NON-NLS-1$

			for (int i = 0; i < dashStops.size(); i++)
			{
				builder += dashStops.get(i).toString();
			}

			builder += "</a:custDash>"; //$NON-NLS-1$
		}

		// Round, bevel and miter are tested independently, so any combination of the three can
		// appear, always in that order.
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

		// The closing tag is always written, so the element is never self-closing even when empty.
		builder += "</a:ln>"; //$NON-NLS-1$

		return builder;
	}
}
