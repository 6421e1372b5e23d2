/*
 * Holds the visual properties of a shape group: black-and-white mode, group transform, several
 * kinds of fill, effects and a 3D scene, each optional. copy duplicates every non-null part
 * through its own copy method, and toString writes them all as cdr:grpSpPr.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.TransformGroup2D;

public class GroupShapeProperties
{
	/**
	 * NONE means toString writes no bwMode attribute.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private TransformGroup2D transformGroup;
	/**
	 * The fill fields are independent: nothing here limits a group to one fill, and toString
	 * writes each fill that is set.
	 */
	private GradientFill gradientFill;
	private PatternFill patternFill;
	private PictureFill pictureFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private SolidFill solidFill;
	private EffectList effectList;
	private EffectDag effectDag;
	private Scene3D scene3D;

	/**
	 * Initializes a new instance of the GroupShapeProperties class.
	 */
	public GroupShapeProperties()
	{
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupShapeProperties copy()
	{
		GroupShapeProperties copy = new GroupShapeProperties();
		copy.blackWhiteMode = blackWhiteMode;

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}

		if (effectDag != null)
		{
			copy.effectDag = effectDag.copy();
		}

		if (effectList != null)
		{
			copy.effectList = effectList.copy();
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}

		if (groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.copy();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (transformGroup != null)
		{
			copy.transformGroup = transformGroup.copy();
		}

		return copy;
	}

	/**
	 * This package-private helper lets GroupShape drop an element that has no attribute and no
	 * children. It matches only the exact text, so a bwMode attribute makes the value count as
	 * non-empty.
	 */
	static boolean isEmpty(String value) 
	{
		boolean empty = false;

		if (value.equals("<cdr:grpSpPr></cdr:grpSpPr>")) 
		{
			empty = true;
		}

		return empty;
	}

	public String toString()
	{
		String attributes = "";

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			attributes += " bwMode=\"" + DrawingEnumUtil.blackWhiteModeToString(blackWhiteMode) + "\"";
		}

		// A default instance renders as <cdr:grpSpPr></cdr:grpSpPr>, which isEmpty recognizes.
		String str = "<cdr:grpSpPr" + attributes + ">";

		// Children are written in a fixed order: transform; the fills (none, solid, gradient,
		// picture, pattern, group); effect DAG; effect list; scene. Changing this order changes
		// the XML sequence.
		if (transformGroup != null)
		{
			str += transformGroup.toString();
		}

		if (noFill != null)
		{
			str += noFill.toString();
		}

		if (solidFill != null)
		{
			str += solidFill.toString();
		}

		if (gradientFill != null)
		{
			str += gradientFill.toString();
		}

		if (pictureFill != null)
		{
			str += pictureFill.toString();
		}

		if (patternFill != null)
		{
			str += patternFill.toString();
		}

		if (groupFill != null)
		{
			str += groupFill.toString();
		}

		if (effectDag != null)
		{
			str += effectDag.toString();
		}

		if (effectList != null)
		{
			str += effectList.toString();
		}

		if (scene3D != null)
		{
			str += scene3D.toString();
		}

		str += "</cdr:grpSpPr>";

		return str;
	}
}
