/*
 * Models the width, cap, compound type, alignment, fills, dash pattern, joins and end decorations
 * of a line and serializes them as an a:lnBlToTr element. copy() produces a deep duplicate,
 * copying units, fills, ends and every dash stop through their own copy() and assigning enums,
 * flags and the miter limit. toString() emits the set attributes, then children in a fixed order:
 * fills, preset dash, custom dash, join elements, head end and tail end.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class BottomLeftToTopRightBorderLine 
{
	/**
	 * The list is created at construction and never replaced, so toString can call size() without
	 * a null check; copy() appends a copy of every stop, preserving order.
	 */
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
	 * The sentinel -1 keeps the miter element out; zero or any positive value is written
	 * unchanged, for example 800000 gives lim="800000".
	 */
	private int miterLimit = -1; 
	/**
	 * NONE values for this and the other enum fields suppress their attribute or element.
	 */
	private PresetLineDash presetDash = PresetLineDash.NONE; 
	private Unit width; 
	private PenAlignmentType alignment = PenAlignmentType.NONE; 
	private LineCap lineCap = LineCap.NONE; 
	private CompoundLineType compoundLineType = CompoundLineType.NONE; 

	public BottomLeftToTopRightBorderLine()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BottomLeftToTopRightBorderLine copy()
	{
		BottomLeftToTopRightBorderLine outputBottomLeftToTopRightBorderLine = new BottomLeftToTopRightBorderLine();
		outputBottomLeftToTopRightBorderLine.alignment = alignment;
		outputBottomLeftToTopRightBorderLine.lineCap = lineCap;
		outputBottomLeftToTopRightBorderLine.compoundLineType = compoundLineType;
		outputBottomLeftToTopRightBorderLine.width = width != null ? width.copy() : null;
		outputBottomLeftToTopRightBorderLine.bevel = bevel;
		
		for (DashStop dashStops : this.dashStops) 
		{
			outputBottomLeftToTopRightBorderLine.dashStops.add(dashStops.copy());
		}
		
		outputBottomLeftToTopRightBorderLine.gradientFill = gradientFill != null ? gradientFill.copy() : null;
		outputBottomLeftToTopRightBorderLine.headEnd = headEnd != null ? headEnd.copy() : null;
		outputBottomLeftToTopRightBorderLine.miterLimit = miterLimit;
		outputBottomLeftToTopRightBorderLine.noFill = noFill != null ? noFill.copy() : null;
		outputBottomLeftToTopRightBorderLine.patternFill = patternFill != null ? patternFill.copy() : null;
		outputBottomLeftToTopRightBorderLine.presetDash = presetDash;
		outputBottomLeftToTopRightBorderLine.round = round;
		outputBottomLeftToTopRightBorderLine.solidFill = solidFill != null ? solidFill.copy() : null;
		outputBottomLeftToTopRightBorderLine.tailEnd = tailEnd != null ? tailEnd.copy() : null;
		
        return outputBottomLeftToTopRightBorderLine;
    }  

	public String toString()
	{
		String s = "<a:lnBlToTr";

		// Attributes are collected in the order w, cap, cmpd, algn; with none set the open tag is
		// just "<a:lnBlToTr>".
		String attributes = "";
		
		if(width != null)       
		{
			attributes += " w=\"" + width.toEmu() + "\"";
		}

		if(lineCap != LineCap.NONE)       
		{
			attributes += " cap=\"" + DrawingEnumUtil.lineCapToString(lineCap) + "\"";
		}
		
		if(compoundLineType != CompoundLineType.NONE)
		{
			attributes += " cmpd=\"" + DrawingEnumUtil.compoundLineToString(compoundLineType) + "\"";
		}
        
		if(alignment != PenAlignmentType.NONE)
		{
			attributes += " algn=\"" + DrawingEnumUtil.penAlignmentToString(alignment) + "\"";  
		}
		
		s += attributes + ">";
		
		// Fills are not mutually exclusive here: every non-null fill is written, in the order
		// noFill, solidFill, gradientFill, patternFill.
		if(noFill != null)
		{
			s += noFill.toString();
		}
		
		if(solidFill != null)
		{
			s += solidFill.toString();
		}

		if(gradientFill != null)
		{
			s += gradientFill.toString();
		}

		if(patternFill != null)
		{
			s += patternFill.toString();
		}
				
		if(presetDash != PresetLineDash.NONE)
		{
			s += "<a:prstDash val=\"" + DrawingEnumUtil.presetLineDashToString(presetDash) + "\"/>";
		}

		// An empty stop list writes no custDash element. Otherwise the stops keep their list
		// order.
		if(dashStops.size() > 0)
		{
			s += "<a:custDash>";
			
			for (int i = 0; i < dashStops.size(); i++) 
			{
				s += dashStops.get(i).toString();
			}
			
			s += "</a:custDash>";
		}

		// The join elements follow the dash pattern and are each written independently of the
		// others, then the head and tail ends close the content.
		if(round)
		{
			s += "<a:round/>";
		}

		if(bevel)
		{
			s += "<a:bevel/>";
		}

		if(miterLimit >= 0)
		{
			s += "<a:miter lim=\"" + miterLimit + "\"/>";
		}

		if(headEnd != null)
		{
			s += headEnd.toString();
		}

		if(tailEnd != null)
		{
			s += tailEnd.toString();
		}
				
		s += "</a:lnBlToTr>";

		return s;
	}

}
