/*
 * Models a line's width, cap, compound type, alignment, fills, dash pattern, joins and end
 * decorations, and serializes them as an a:lnB element. copy() builds a deep duplicate: units,
 * fills, ends and each dash stop go through their own copy(), while enums, flags and the miter
 * limit are assigned. toString() writes the set attributes first, then child elements in a fixed
 * order: fills, preset dash, custom dash, joins, then head and tail ends.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class BottomBorderLine 
{
	/**
	 * Starts empty and is never reassigned, so it is never null; copy() fills the new instance's
	 * list with copies of each stop in the same order.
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
	 * -1 means unset; toString writes a miter element for any value of zero or more, so 0 gives
	 * lim="0".
	 */
	private int miterLimit = -1; 
	/**
	 * This and the other enum fields use NONE as "not set", which keeps their attribute or element
	 * out of the output.
	 */
	private PresetLineDash presetDash = PresetLineDash.NONE; 
	private Unit width; 
	private PenAlignmentType alignment = PenAlignmentType.NONE; 
	private LineCap lineCap = LineCap.NONE; 
	private CompoundLineType compoundLineType = CompoundLineType.NONE; 
	
	public BottomBorderLine()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public BottomBorderLine copy()
    {
		BottomBorderLine outputBottomBorderLine = new BottomBorderLine();
		outputBottomBorderLine.alignment = alignment;
		outputBottomBorderLine.lineCap = lineCap;
		outputBottomBorderLine.compoundLineType = compoundLineType;
		outputBottomBorderLine.width = width != null ? width.copy() : null;
		outputBottomBorderLine.bevel = bevel;
		
		for (DashStop dashStops : this.dashStops) 
		{
			outputBottomBorderLine.dashStops.add(dashStops.copy());
		}
		
		outputBottomBorderLine.gradientFill = gradientFill != null ? gradientFill.copy() : null;		
		outputBottomBorderLine.headEnd = headEnd != null ? headEnd.copy() : null;
		outputBottomBorderLine.miterLimit = miterLimit;
		outputBottomBorderLine.noFill = noFill != null ? noFill.copy() : null;
		outputBottomBorderLine.patternFill = patternFill != null ? patternFill.copy() : null;
		outputBottomBorderLine.presetDash = presetDash;
		outputBottomBorderLine.round = round;
		outputBottomBorderLine.solidFill = solidFill != null ? solidFill.copy() : null;
		outputBottomBorderLine.tailEnd = tailEnd != null ? tailEnd.copy() : null;
		
        return outputBottomBorderLine;
    }  

	public String toString()
	{
		String s = "<a:lnB";

		// Attributes are gathered in the order w, cap, cmpd, algn; with none set the open tag is
		// just "<a:lnB>".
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
		
		// Each fill is checked on its own, so if more than one fill object is set, all of them are
		// written, in the order noFill, solidFill, gradientFill, patternFill.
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

		// An empty list writes no custDash element. Otherwise stops keep their list order.
		if(dashStops.size() > 0)
		{
			s += "<a:custDash>";
			
			for (int i = 0; i < dashStops.size(); i++) 
			{
				s += dashStops.get(i).toString();
			}
			
			s += "</a:custDash>";
		}

		// round, bevel and miter are also independent: whichever are set are all written, in this
		// order.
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
				
		s += "</a:lnB>";

		return s;
	}

}
