/*
 * Collects the optional parts of a shape's properties (transform, geometry, fills, outline,
 * effects and 3D settings) and writes them as one a:spPr element whose children follow a fixed
 * order. copy calls copy on each non-null child. isEmpty lets a caller recognise the output of an
 * instance with nothing set. toString writes every fill field that is non-null, one after another.
 */
package com.syterel.office.drawing;

/**
 * Shape properties, written as a:spPr. Every child is optional, and null means absent.
 */
public class ShapeProperties
{
	/**
	 * NONE suppresses the bwMode attribute, so with the default the start tag is a bare
	 * "<a:spPr>".
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private Transform2D transform;
	private PresetGeometry presetGeometry;
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill blipFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private Outline outline;
	private EffectList effectList;
	private Scene3D scene3d;
	private Shape3D shape3d;

	public ShapeProperties()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeProperties copy()
	{
		ShapeProperties copy = new ShapeProperties();
		copy.blackWhiteMode = blackWhiteMode;
		// Each present child is replaced by the result of its own copy method, and an absent one
		// stays null.
		copy.transform = transform != null ? transform.copy() : null;
		copy.presetGeometry = presetGeometry != null ? presetGeometry.copy() : null;
		copy.noFill = noFill != null ? noFill.copy() : null;
		copy.solidFill = solidFill != null ? solidFill.copy() : null;
		copy.gradientFill = gradientFill != null ? gradientFill.copy() : null;
		copy.blipFill = blipFill != null ? blipFill.copy() : null;
		copy.patternFill = patternFill != null ? patternFill.copy() : null;
		copy.groupFill = groupFill != null ? groupFill.copy() : null;
		copy.outline = outline != null ? outline.copy() : null;
		copy.effectList = effectList != null ? effectList.copy() : null;
		copy.scene3d = scene3d != null ? scene3d.copy() : null;
		copy.shape3d = shape3d != null ? shape3d.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:spPr";

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			s += " bwMode=\"" + DrawingEnumUtil.blackWhiteModeToString(blackWhiteMode) + "\"";
		}

		// The start tag is closed before any child is appended, even when no child follows. That
		// produces the exact "<a:spPr></a:spPr>" form that isEmpty checks for.
		s += ">";

		// Schema order: transform, geometry, fill, outline, effects, then 3D scene and shape.
		if (transform != null)
		{
			s += transform.toString();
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

		if (blipFill != null)
		{
			s += blipFill.toString();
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

		if (scene3d != null)
		{
			s += scene3d.toString();
		}

		if (shape3d != null)
		{
			s += shape3d.toString();
		}

		return s + "</a:spPr>";
	}

	/**
	 * True only for the exact output of shape properties with nothing set.
	 */
	public static boolean isEmpty(String s)
	{
		// Compares exact text, so it matches only when bwMode is NONE and every child is null; any
		// attribute or child makes it false. A null argument throws NullPointerException.
		return s.equals("<a:spPr></a:spPr>");
	}
}
