/*
 * Holds a theme's twelve colour slots and an optional name, and writes them as a:clrScheme. copy
 * deep-copies each non-null slot and shares the name string, which is immutable; clone delegates
 * to copy. Unset slots are skipped on output, so the element may hold fewer than twelve children.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;
import com.syterel.office.drawing.Accent1;
import com.syterel.office.drawing.Accent2;
import com.syterel.office.drawing.Accent3;
import com.syterel.office.drawing.Accent4;
import com.syterel.office.drawing.Accent5;
import com.syterel.office.drawing.Accent6;
import com.syterel.office.drawing.Dark1;
import com.syterel.office.drawing.Dark2;
import com.syterel.office.drawing.FollowedHyperlink;
import com.syterel.office.drawing.HyperlinkColor;
import com.syterel.office.drawing.Light1;
import com.syterel.office.drawing.Light2;

public class ColorScheme
{
	private Accent1 accent1;
	private Accent2 accent2;
	private Accent3 accent3;
	private Accent4 accent4;
	private Accent5 accent5;
	private Accent6 accent6;
	private Dark1 dark1;
	private Dark2 dark2;
	private FollowedHyperlink followedHyperlink;
	private HyperlinkColor hyperlink;
	private Light1 light1;
	private Light2 light2;
	private String name;

	public ColorScheme()
	{
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public ColorScheme copy()
	{
		// The copy starts empty because the constructor sets nothing. Only slots that are non-null
		// in the source are filled in.
		ColorScheme copy = new ColorScheme();

		if (accent1 != null)
		{
			copy.accent1 = accent1.copy();
		}

		if (accent2 != null)
		{
			copy.accent2 = accent2.copy();
		}

		if (accent3 != null)
		{
			copy.accent3 = accent3.copy();
		}

		if (accent4 != null)
		{
			copy.accent4 = accent4.copy();
		}

		if (accent5 != null)
		{
			copy.accent5 = accent5.copy();
		}

		if (accent6 != null)
		{
			copy.accent6 = accent6.copy();
		}

		if (dark1 != null)
		{
			copy.dark1 = dark1.copy();
		}

		if (dark2 != null)
		{
			copy.dark2 = dark2.copy();
		}

		if (followedHyperlink != null)
		{
			copy.followedHyperlink = followedHyperlink.copy();
		}

		if (hyperlink != null)
		{
			copy.hyperlink = hyperlink.copy();
		}

		if (light1 != null)
		{
			copy.light1 = light1.copy();
		}

		if (light2 != null)
		{
			copy.light2 = light2.copy();
		}

		copy.name = name;

		return copy;
	}

	@Override
	public String toString()
	{
		// The name attribute is escaped with Util.escapeXml and left out entirely when name is
		// null.
		String xml = "<a:clrScheme" + (name != null ? " name=\"" + Util.escapeXml(name) + "\"" : "") + ">";

		// The output order differs from the field order: dark1, light1, dark2, light2, accent1
		// through accent6, hyperlink, then followedHyperlink. The sequence is fixed by these
		// blocks, not by how the fields are declared.
		if (dark1 != null)
		{
			xml += dark1.toString();
		}

		if (light1 != null)
		{
			xml += light1.toString();
		}

		if (dark2 != null)
		{
			xml += dark2.toString();
		}

		if (light2 != null)
		{
			xml += light2.toString();
		}

		if (accent1 != null)
		{
			xml += accent1.toString();
		}

		if (accent2 != null)
		{
			xml += accent2.toString();
		}

		if (accent3 != null)
		{
			xml += accent3.toString();
		}

		if (accent4 != null)
		{
			xml += accent4.toString();
		}

		if (accent5 != null)
		{
			xml += accent5.toString();
		}

		if (accent6 != null)
		{
			xml += accent6.toString();
		}

		if (hyperlink != null)
		{
			xml += hyperlink.toString();
		}

		if (followedHyperlink != null)
		{
			xml += followedHyperlink.toString();
		}

		xml += "</a:clrScheme>";

		return xml;
	}
}
