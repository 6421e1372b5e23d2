/*
 * Models the shape properties of a chart element and writes them as XML. copy makes a deep copy:
 * the black-and-white mode is copied as a value and each non-null child through its own copy.
 * toString emits the bwMode attribute and then each set child in a fixed order. isEmpty lets
 * callers such as series, drop lines and the chart space recognise the output with nothing set and
 * leave it out.
 */
package com.syterel.office.charts;

import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.PresetGeometry;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.Shape3D;
import com.syterel.office.drawing.SolidFill;

/**
 * Shape properties of a chart element, written as c:spPr. Twin of charts.drawing.ShapeProperties.
 * Each unset (null) child is left out of the output.
 */
public class ChartShapeProperties
{
	private PictureFill pictureFill;
	private EffectList effectList;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private Outline outline;
	private NoFill noFill;
	private PatternFill patternFill;
	private PresetGeometry presetGeometry;
	private Scene3D scene3D;
	private SolidFill solidFill;
	private Shape3D shape3D;
	private com.syterel.office.drawing.Transform2D transform2D;

	/**
	 * NONE leaves the bwMode attribute out of the element.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	/**
	 * Every field ends up in a new object, so the copy can be changed without touching this one.
	 */
	public ChartShapeProperties copy()
	{
		ChartShapeProperties spPr = new ChartShapeProperties();
		// An enum value, so it is shared rather than copied.
		spPr.blackWhiteMode = blackWhiteMode;

		if (pictureFill != null)
		{
			spPr.pictureFill = pictureFill.copy();
		}

		if (effectList != null)
		{
			spPr.effectList = effectList.copy();
		}

		if (gradientFill != null)
		{
			spPr.gradientFill = gradientFill.copy();
		}

		if (groupFill != null)
		{
			spPr.groupFill = groupFill.copy();
		}

		if (outline != null)
		{
			spPr.outline = this.outline.copy();
		}

		if (noFill != null)
		{
			spPr.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			spPr.patternFill = patternFill.copy();
		}

		if (presetGeometry != null)
		{
			spPr.presetGeometry = presetGeometry.copy();
		}

		if (scene3D != null)
		{
			spPr.scene3D = scene3D.copy();
		}

		if (solidFill != null)
		{
			spPr.solidFill = solidFill.copy();
		}

		if (shape3D != null)
		{
			spPr.shape3D = shape3D.copy();
		}

		if (transform2D != null)
		{
			spPr.transform2D = transform2D.copy();
		}

		return spPr;
	}

	@Override
	public String toString()
	{
		String s = "<c:spPr";

		// Any other mode adds its DrawingEnumUtil token as bwMode.
		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			s += " bwMode=\"" + DrawingEnumUtil.blackWhiteModeToString(blackWhiteMode) + "\"";
		}

		s += ">";

		// Children are written in this fixed order: transform, preset geometry, the fills,
		// outline, effect list, then the 3D scene and 3D shape.
		if (transform2D != null)
		{
			s += transform2D.toString();
		}

		if (presetGeometry != null)
		{
			s += presetGeometry.toString();
		}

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

		if (pictureFill != null)
		{
			s += pictureFill.toString();
		}

		if (patternFill != null)
		{
			s += patternFill.toString();
		}

		if (groupFill != null)
		{
			s += groupFill.toString();
		}

		if (outline != null)
		{
			s += outline.toString();
		}

		if (effectList != null)
		{
			s += effectList.toString();
		}

		if (scene3D != null)
		{
			s += scene3D.toString();
		}

		if (shape3D != null)
		{
			s += shape3D.toString();
		}

		s += "</c:spPr>";

		return s;
	}

	public static boolean isEmpty(String str)
	{
		// Matches only the exact output of toString with no child set and bwMode NONE. A set mode
		// alone gives <c:spPr bwMode="..."></c:spPr>, which counts as not empty and is still
		// written.
		return str.equals("<c:spPr></c:spPr>");
	}
}
