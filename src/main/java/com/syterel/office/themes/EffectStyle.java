/*
 * Groups up to four optional effect parts into an a:effectStyle element: an effect list, an effect
 * DAG, a 3D scene and a 3D shape. copy deep-copies each non-null part, and clone delegates to it.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.Shape3D;

public class EffectStyle
{
	private EffectDag effectDag;
	private EffectList effectList;
	private Scene3D scene3D;
	private Shape3D shape3D;

	public EffectStyle()
	{
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public EffectStyle copy()
	{
		EffectStyle copy = new EffectStyle();

		if (effectDag != null)
		{
			copy.effectDag = effectDag.copy();
		}

		if (effectList != null)
		{
			copy.effectList = effectList.copy();
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.copy();
		}

		if (shape3D != null)
		{
			copy.shape3D = shape3D.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Children are written in the order list, DAG, scene, shape, each only when set. With none
		// set the result is an empty <a:effectStyle></a:effectStyle>.
		String xml = "<a:effectStyle>";

		if (effectList != null)
		{
			xml += effectList.toString();
		}

		if (effectDag != null)
		{
			xml += effectDag.toString();
		}

		if (scene3D != null)
		{
			xml += scene3D.toString();
		}

		if (shape3D != null)
		{
			xml += shape3D.toString();
		}

		xml += "</a:effectStyle>";

		return xml;
	}
}
