/*
 * Same shape as a plain fill effect, but writes an a:fillOverlay element holding up to six fill
 * children and an optional blend attribute. BlendMode.NONE means no blend attribute. Each non-null
 * fill is written, in the order no fill, solid, gradient, picture, pattern, group, with no check
 * that only one is set.
 */
package com.syterel.office.drawing;

public class FillOverlayEffect
{
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private BlendMode blendMode = BlendMode.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Copy order differs from output order, which does not matter since each fill field is
	 * assigned on its own. The blend mode enum is shared as it is.
	 */
	public FillOverlayEffect copy()
	{
		FillOverlayEffect copy = new FillOverlayEffect();

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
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

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		copy.blendMode = blendMode;

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (blendMode != BlendMode.NONE)
		{
			attributes = attributes + " blend=\"" + DrawingEnumUtil.blendModeToString(blendMode) + "\"";
		}

		String str = "<a:fillOverlay";

		str = str + attributes + ">";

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

		str = str + "</a:fillOverlay>";

		return str;
	}
}
