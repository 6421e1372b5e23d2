/*
 * Holds a group shape's black-and-white mode, transform, fills, effects and 3D scene, and writes
 * them as an a:grpSpPr element. toString writes the transform first, then each non-null fill, then
 * the effects and the scene. copy gives each non-null child its own copy and shares the mode enum.
 * The static isEmpty lets callers detect the bare element produced when nothing is set.
 */
package com.syterel.office.drawing;

public class GroupShapeProperties
{
	/**
	 * NONE is the unset value. Any other mode is written as the bwMode attribute.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private PictureFill pictureFill;
	private EffectDag effectDag;
	private EffectList effectList;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private Scene3D scene3D;
	private SolidFill solidFill;
	private TransformGroup2D transform;

	@Override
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

		if (transform != null)
		{
			copy.transform = transform.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			attributes = attributes + " bwMode=\"" + DrawingEnumUtil.blackWhiteModeToString(blackWhiteMode) + "\"";
		}

		String str = "<a:grpSpPr";

		str = str + attributes + ">";

		// The sequence of these checks fixes the output order: transform, fills, effect DAG,
		// effect list, scene.
		if (transform != null)
		{
			str = str + transform.toString();
		}

		if (noFill != null)
		{
			str = str + noFill.toString();
		}

		if (solidFill != null)
		{
			str = str + solidFill.toString();
		}

		if (gradientFill != null)
		{
			str = str + gradientFill.toString();
		}

		if (pictureFill != null)
		{
			str = str + pictureFill.toString();
		}

		if (patternFill != null)
		{
			str = str + patternFill.toString();
		}

		if (groupFill != null)
		{
			str = str + groupFill.toString();
		}

		if (effectDag != null)
		{
			str = str + effectDag.toString();
		}

		if (effectList != null)
		{
			str = str + effectList.toString();
		}

		if (scene3D != null)
		{
			str = str + scene3D.toString();
		}

		str = str + "</a:grpSpPr>";

		return str;
	}

	/**
	 * Only the exact element with no attributes and no children counts as empty. A null argument
	 * throws.
	 */
	static boolean isEmpty(String str)
	{
		if (str.equals("<a:grpSpPr></a:grpSpPr>"))
		{
			return true;
		}

		return false;
	}
}
