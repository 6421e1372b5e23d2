/*
 * Holds three optional lengths, a material and an optional bottom bevel. copy deep-copies the
 * lengths and the bevel through their own copy methods and assigns the material. toString puts the
 * set lengths, in EMUs, and the material on the opening tag and writes the bevel, its only child,
 * inside. The closing tag is always written, so with nothing set the result is <a:sp3d></a:sp3d>
 * rather than a self-closing element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * 3D properties of a shape, written as a:sp3d. z, extrusionH and contourW are written in EMUs when
 * set, prstMaterial when not NONE.
 */
public class Shape3D
{
	private Unit z;
	private Unit extrusionHeight;
	private Unit contourWidth;
	private PresetMaterialType material = PresetMaterialType.NONE;
	private BottomBevel bottomBevel;

	public Shape3D()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Shape3D copy()
	{
		Shape3D copy = new Shape3D();
		copy.z = z != null ? z.copy() : null;
		copy.extrusionHeight = extrusionHeight != null ? extrusionHeight.copy() : null;
		copy.contourWidth = contourWidth != null ? contourWidth.copy() : null;
		copy.material = material;
		copy.bottomBevel = bottomBevel != null ? bottomBevel.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:sp3d";

		if (z != null)
		{
			s += " z=\"" + z.toEmu() + "\"";
		}

		if (extrusionHeight != null)
		{
			s += " extrusionH=\"" + extrusionHeight.toEmu() + "\"";
		}

		if (contourWidth != null)
		{
			s += " contourW=\"" + contourWidth.toEmu() + "\"";
		}

		if (material != PresetMaterialType.NONE)
		{
			s += " prstMaterial=\"" + DrawingEnumUtil.presetMaterialToString(material) + "\"";
		}

		s += ">";

		if (bottomBevel != null)
		{
			s += bottomBevel.toString();
		}

		return s + "</a:sp3d>";
	}
}
