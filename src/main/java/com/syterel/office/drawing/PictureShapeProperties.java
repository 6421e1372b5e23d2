/*
 * Gathers the shape properties of a picture and writes them as a pic:spPr element: an optional
 * bwMode attribute, then each non-null child among transform, geometry, fills, outline, effects
 * and 3D settings. copy() copies every non-null child through its copy() and assigns the mode
 * enum. Picture uses isEmpty() to drop the element when nothing is set.
 */
package com.syterel.office.drawing;

public class PictureShapeProperties
{
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private Transform2D transform;
	private PresetGeometry presetGeometry;
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	/**
	 * This PictureFill field is the one written as a:blipFill inside the shape properties; it is
	 * separate from the BlipFill that Picture holds.
	 */
	private PictureFill blipFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private Outline outline;
	private EffectList effectList;
	private Scene3D scene3d;
	private Shape3D shape3d;

	public PictureShapeProperties()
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

	public PictureShapeProperties copy()
	{
		PictureShapeProperties copy = new PictureShapeProperties();

		copy.blackWhiteMode = blackWhiteMode;

		if (blipFill != null)
		{
			copy.blipFill = blipFill.copy();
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

		if (outline != null)
		{
			copy.outline = outline.copy();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		if (presetGeometry != null)
		{
			copy.presetGeometry = presetGeometry.copy();
		}

		if (scene3d != null)
		{
			copy.scene3d = scene3d.copy();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (shape3d != null)
		{
			copy.shape3d = shape3d.copy();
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
		String builder = new String();

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			builder += " bwMode=\"" + DrawingEnumUtil.blackWhiteModeToString(blackWhiteMode) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		builder = "<pic:spPr" + builder + ">"; //$NON-NLS-1$

		// Children follow this order: transform, preset geometry, the six fill kinds (none, solid,
		// gradient, picture, pattern, group), outline, effect list, scene and shape 3D. Each fill
		// is checked on its own, so more than one fill can be written.
		if (transform != null)
		{
			builder += transform.toString();
		}

		if (presetGeometry != null)
		{
			builder += presetGeometry.toString();
		}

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

		if (blipFill != null)
		{
			builder += blipFill.toString();
		}

		if (patternFill != null)
		{
			builder += patternFill.toString();
		}

		if (groupFill != null)
		{
			builder += groupFill.toString();
		}

		if (outline != null)
		{
			builder += outline.toString();
		}

		if (effectList != null)
		{
			builder += effectList.toString();
		}

		if (scene3d != null)
		{
			builder += scene3d.toString();
		}

		if (shape3d != null)
		{
			builder += shape3d.toString();
		}

		builder += "</pic:spPr>"; //$NON-NLS-1$

		return builder;
	}

	/**
	 * Matches exactly what toString() gives when blackWhiteMode is NONE and every child field is
	 * null.
	 */
	static boolean isEmpty(String xml)
	{
		return (xml.equals("<pic:spPr></pic:spPr>"));
	} //$NON-NLS-1$
}
