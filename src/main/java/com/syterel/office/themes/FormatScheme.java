/*
 * Keeps four ordered style lists and an optional name, and writes them as a:fmtScheme: fills, line
 * outlines, effect styles and background fills. copy rebuilds each list in order with copied
 * elements, routing fills through copyFill, which dispatches on the concrete fill type. toString
 * wraps each non-empty list in its own list element and leaves empty ones out.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.IFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;

import java.util.ArrayList;
import java.util.List;

public class FormatScheme
{
	private List<IFill> bgFillStyles;
	private List<EffectStyle> effectStyles;
	private List<IFill> fillStyles;
	private List<Outline> lineStyles;

	private String name;

	public FormatScheme()
	{
		bgFillStyles = new ArrayList<IFill>();
		effectStyles = new ArrayList<EffectStyle>();
		fillStyles = new ArrayList<IFill>();
		lineStyles = new ArrayList<Outline>();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public FormatScheme copy()
	{
		FormatScheme copy = new FormatScheme();

		// Entries are appended in source order, so each style keeps the same index in the copy as
		// in the original.
		for (IFill fill : bgFillStyles)
		{
			copy.bgFillStyles.add(copyFill(fill));
		}
		for (EffectStyle effectStyle : effectStyles)
		{
			copy.effectStyles.add(effectStyle.copy());
		}
		for (IFill fill : fillStyles)
		{
			copy.fillStyles.add(copyFill(fill));
		}
		for (Outline outline : lineStyles)
		{
			copy.lineStyles.add(outline.copy());
		}

		copy.name = name;

		return copy;
	}

	/**
	 * Checks the six known fill types in turn and returns that type's copy. Any other IFill
	 * implementation, and null, come back unchanged, so the copy then shares that object with the
	 * source.
	 */
	private static IFill copyFill(IFill fill)
	{
		if (fill instanceof SolidFill) return ((SolidFill) fill).copy();
		if (fill instanceof GradientFill) return ((GradientFill) fill).copy();
		if (fill instanceof PatternFill) return ((PatternFill) fill).copy();
		if (fill instanceof PictureFill) return ((PictureFill) fill).copy();
		if (fill instanceof GroupFill) return ((GroupFill) fill).copy();
		if (fill instanceof NoFill) return ((NoFill) fill).copy();
		return fill;
	}

	@Override
	public String toString()
	{
		String xml = "<a:fmtScheme" + (name != null ? " name=\"" + Util.escapeXml(name) + "\"" : "") + ">";

		// Lists are written in the order fill, line, effect, then background fill. For example,
		// one fill and no other styles with a null name gives <a:fmtScheme><a:fillStyleLst>, that
		// fill, </a:fillStyleLst></a:fmtScheme>.
		if (fillStyles.size() > 0)
		{
			xml += "<a:fillStyleLst>";

			for (int i = 0; i < fillStyles.size(); i++)
			{
				xml += fillStyles.get(i).toString();
			}

			xml += "</a:fillStyleLst>";
		}

		if (lineStyles.size() > 0)
		{
			xml += "<a:lnStyleLst>";

			for (int i = 0; i < lineStyles.size(); i++)
			{
				xml += lineStyles.get(i).toString();
			}

			xml += "</a:lnStyleLst>";
		}

		if (effectStyles.size() > 0)
		{
			xml += "<a:effectStyleLst>";

			for (int i = 0; i < effectStyles.size(); i++)
			{
				xml += effectStyles.get(i).toString();
			}

			xml += "</a:effectStyleLst>";
		}

		if (bgFillStyles.size() > 0)
		{
			xml += "<a:bgFillStyleLst>";

			for (int i = 0; i < bgFillStyles.size(); i++)
			{
				xml += bgFillStyles.get(i).toString();
			}

			xml += "</a:bgFillStyleLst>";
		}

		xml += "</a:fmtScheme>";

		return xml;
	}
}
