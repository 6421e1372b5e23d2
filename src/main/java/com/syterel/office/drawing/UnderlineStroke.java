/*
 * Describes an underline's stroke and renders it as an a:uLn element. Width, cap, compound type
 * and alignment become attributes; fills, dash settings, join settings and line ends become child
 * elements. copy() builds a deep copy, and toString() writes only the settings that differ from
 * their unset value.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class UnderlineStroke
{
	/**
	 * NONE marks the enum settings as unset; toString writes no attribute or element for a NONE
	 * value.
	 */
	private PenAlignmentType alignment = PenAlignmentType.NONE;
    private LineCap cap = LineCap.NONE;
    private CompoundLineType compoundType = CompoundLineType.NONE;
    /**
     * Null means no w attribute; when set, the width is written in EMU through toEmu().
     */
    private Unit width;
    private boolean bevel;
    /**
     * Never null: the list is created here, and copy() fills the copy's own list rather than
     * sharing this one.
     */
    private List<DashStop> dashStops = new ArrayList<DashStop>();
    private GradientFill gradientFill;
    private HeadEnd headEnd;
    /**
     * -1 means unset; a limit of zero or more is written as an a:miter element.
     */
    private int miterLimit = -1;
    private NoFill noFill;
    private PatternFill patternFill;
    private PresetLineDash presetDash = PresetLineDash.NONE;
    private boolean round;
    private SolidFill solidFill;
    private TailEnd tailEnd;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * Enums and primitives are assigned directly; each Unit, fill, line end and dash stop is
     * duplicated through its own copy().
     */
    public UnderlineStroke copy()
    {
    	UnderlineStroke copy = new UnderlineStroke();
    	
    	copy.alignment = alignment;
    	copy.cap = cap;
    	copy.compoundType = compoundType;
    	
    	if (width != null)
        {
            copy.width = width.copy();
        }
    	
    	copy.bevel = bevel;
    	
    	// Each dash stop is copied in order, so the copy keeps the same dash pattern sequence.
    	for (DashStop dashStop : dashStops)
        {
    		copy.dashStops.add(dashStop.copy());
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
        // Attributes are built in the order w, cap, cmpd; algn is appended after them when
        // alignment is set.
        String s = "";

        if (width != null)
        {
            s += " w=\"" + width.toEmu() + "\"";
        }

        if (cap != LineCap.NONE)
        {
            s += " cap=\"" + DrawingEnumUtil.lineCapToString(cap) + "\"";
        }

        if (compoundType != CompoundLineType.NONE)
        {
            s += " cmpd=\"" + DrawingEnumUtil.compoundLineToString(compoundType) + "\"";
        }

        String tag = "<a:uLn";

        // For example, a set width and alignment with NONE cap and compound type give <a:uLn w="…"
        // algn="…">.
        if (alignment != PenAlignmentType.NONE)
        {
            tag += s + " algn=\"" + DrawingEnumUtil.penAlignmentToString(alignment) + "\"";
        }
        else
        {
            tag += s;
        }

        tag += ">";

        // Each non-null fill is written, in the order no fill, solid, gradient, pattern; this
        // class holds no picture fill.
        if (noFill != null)
        {
            tag += noFill.toString();
        }

        if (solidFill != null)
        {
            tag += solidFill.toString();
        }

        if (gradientFill != null)
        {
            tag += gradientFill.toString();
        }

        if (patternFill != null)
        {
            tag += patternFill.toString();
        }

        // The preset dash is written before any custom dash stops, and both may appear together.
        if (presetDash != PresetLineDash.NONE)
        {
            tag += "<a:prstDash val=\"" + DrawingEnumUtil.presetLineDashToString(presetDash) + "\"/>";
        }

        // An empty dash-stop list writes no a:custDash element at all, not an empty one.
        if (dashStops.size() > 0)
        {
            tag += "<a:custDash>";

            for (int i = 0; i < dashStops.size(); i++)
            {
                tag += dashStops.get(i).toString();
            }

            tag += "</a:custDash>";
        }

        // Round and bevel are independent flags, so both elements are written when both are true.
        if (round)
        {
            tag += "<a:round/>";
        }

        if (bevel)
        {
            tag += "<a:bevel/>";
        }

        // For example, a limit of 800000 writes <a:miter lim="800000"/>, and a limit of 0 writes
        // lim="0".
        if (miterLimit >= 0)
        {
            tag += "<a:miter lim=\"" + miterLimit + "\"/>";
        }

        // The head end is written before the tail end, each only when set.
        if (headEnd != null)
        {
            tag += headEnd.toString();
        }

        if (tailEnd != null)
        {
            tag += tailEnd.toString();
        }

        tag += "</a:uLn>";

        return tag;
    }
}
