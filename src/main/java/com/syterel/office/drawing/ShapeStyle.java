/*
 * Holds up to four style references (line, fill, effect and font) and writes them inside an
 * a:style element in that fixed order. copy duplicates each present reference through its own copy
 * method.
 */
package com.syterel.office.drawing;

/**
 * Style references of a shape, written as a:style. A reference left null is not written.
 */
public class ShapeStyle
{
	private LineReference lineReference;
	private FillReference fillReference;
	private EffectReference effectReference;
	private FontReference fontReference;

	public ShapeStyle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeStyle copy()
	{
		ShapeStyle copy = new ShapeStyle();
		copy.lineReference = lineReference != null ? lineReference.copy() : null;
		copy.fillReference = fillReference != null ? fillReference.copy() : null;
		copy.effectReference = effectReference != null ? effectReference.copy() : null;
		copy.fontReference = fontReference != null ? fontReference.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		// With every reference null, the result is "<a:style></a:style>" rather than a
		// self-closing element.
		String s = "<a:style>";

		// Schema order: line, fill, effect, font.
		if (lineReference != null)
		{
			s += lineReference.toString();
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

		return s + "</a:style>";
	}
}
