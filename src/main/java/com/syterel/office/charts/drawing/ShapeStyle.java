/*
 * Holds optional references for line, fill, effect and font and writes them as a cdr:style
 * element. copy deep-copies each reference that is set, and clone returns that copy. With no
 * reference set, the output is an empty <cdr:style></cdr:style>.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.EffectReference;
import com.syterel.office.drawing.FillReference;
import com.syterel.office.drawing.FontReference;
import com.syterel.office.drawing.LineReference;

public class ShapeStyle
{
	private EffectReference effectReference;
	private FillReference fillReference;
	private FontReference fontReference;
	private LineReference lineReference;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public ShapeStyle copy()
	{
		ShapeStyle style = new ShapeStyle();

		if (effectReference != null)
		{
			style.effectReference = effectReference.copy();
		}

		if (fillReference != null)
		{
			style.fillReference = fillReference.copy();
		}

		if (fontReference != null)
		{
			style.fontReference = fontReference.copy();
		}

		if (lineReference != null)
		{
			style.lineReference = lineReference.copy();
		}

		return style;
	}

	@Override
	public String toString()
	{
		String s = "<cdr:style>";

		// The output order is line, fill, effect, font, which differs from the field order. Keep
		// this order when adding references.
		if (lineReference != null)
		{
			s = "<cdr:style>" + lineReference.toString();
		}

		if (fillReference != null)
		{
			s += fillReference.toString();
		}

		if (effectReference != null)
		{
			s += effectReference.toString();
		}

		if (fontReference != null)
		{
			s += fontReference.toString();
		}

		s += "</cdr:style>";

		return s;
	}
}
