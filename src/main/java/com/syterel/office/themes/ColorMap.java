/*
 * Holds twelve theme color slots and writes them as one self-closing a:clrMap element, adding an
 * attribute only for a slot not set to NONE. copy puts every slot into a new map and clone returns
 * that copy. toString reads the same fields as copy, so a new slot must be added to both to be
 * kept and written.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.ThemeColorReference;

/**
 * Maps the background and text slots, accents and hyperlinks to theme colors, written as
 * a:clrMap. NONE leaves an attribute out.
 */
public class ColorMap
{
	/**
	 * Every slot starts as NONE, so a fresh map writes just <a:clrMap/> with no attributes.
	 */
	private ThemeColorReference background1 = ThemeColorReference.NONE;
	private ThemeColorReference text1 = ThemeColorReference.NONE;
	private ThemeColorReference background2 = ThemeColorReference.NONE;
	private ThemeColorReference text2 = ThemeColorReference.NONE;
	private ThemeColorReference accent1 = ThemeColorReference.NONE;
	private ThemeColorReference accent2 = ThemeColorReference.NONE;
	private ThemeColorReference accent3 = ThemeColorReference.NONE;
	private ThemeColorReference accent4 = ThemeColorReference.NONE;
	private ThemeColorReference accent5 = ThemeColorReference.NONE;
	private ThemeColorReference accent6 = ThemeColorReference.NONE;
	private ThemeColorReference hyperlink = ThemeColorReference.NONE;
	private ThemeColorReference followedHyperlink = ThemeColorReference.NONE;

	public ColorMap()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ColorMap copy()
	{
		ColorMap copy = new ColorMap();
		// Plain assignment is enough here: each slot holds an enum constant, so the copy and the
		// original can later change slots independently.
		copy.background1 = background1;
		copy.text1 = text1;
		copy.background2 = background2;
		copy.text2 = text2;
		copy.accent1 = accent1;
		copy.accent2 = accent2;
		copy.accent3 = accent3;
		copy.accent4 = accent4;
		copy.accent5 = accent5;
		copy.accent6 = accent6;
		copy.hyperlink = hyperlink;
		copy.followedHyperlink = followedHyperlink;

		return copy;
	}

	@Override
	public String toString()
	{
		// The tag is left open so attributes can be appended; the self-closing end is added once,
		// after all checks.
		String s = "<a:clrMap";

		// Attributes always come in this fixed order, whichever slots were set; for example, with
		// only text1 and hyperlink set the result is <a:clrMap tx1="..." hlink="..."/>, each value
		// coming from DrawingEnumUtil.themeColorToString.
		if (background1 != ThemeColorReference.NONE)
		{
			s += " bg1=\"" + DrawingEnumUtil.themeColorToString(background1) + "\"";
		}

		if (text1 != ThemeColorReference.NONE)
		{
			s += " tx1=\"" + DrawingEnumUtil.themeColorToString(text1) + "\"";
		}

		if (background2 != ThemeColorReference.NONE)
		{
			s += " bg2=\"" + DrawingEnumUtil.themeColorToString(background2) + "\"";
		}

		if (text2 != ThemeColorReference.NONE)
		{
			s += " tx2=\"" + DrawingEnumUtil.themeColorToString(text2) + "\"";
		}

		if (accent1 != ThemeColorReference.NONE)
		{
			s += " accent1=\"" + DrawingEnumUtil.themeColorToString(accent1) + "\"";
		}

		if (accent2 != ThemeColorReference.NONE)
		{
			s += " accent2=\"" + DrawingEnumUtil.themeColorToString(accent2) + "\"";
		}

		if (accent3 != ThemeColorReference.NONE)
		{
			s += " accent3=\"" + DrawingEnumUtil.themeColorToString(accent3) + "\"";
		}

		if (accent4 != ThemeColorReference.NONE)
		{
			s += " accent4=\"" + DrawingEnumUtil.themeColorToString(accent4) + "\"";
		}

		if (accent5 != ThemeColorReference.NONE)
		{
			s += " accent5=\"" + DrawingEnumUtil.themeColorToString(accent5) + "\"";
		}

		if (accent6 != ThemeColorReference.NONE)
		{
			s += " accent6=\"" + DrawingEnumUtil.themeColorToString(accent6) + "\"";
		}

		if (hyperlink != ThemeColorReference.NONE)
		{
			s += " hlink=\"" + DrawingEnumUtil.themeColorToString(hyperlink) + "\"";
		}

		if (followedHyperlink != ThemeColorReference.NONE)
		{
			s += " folHlink=\"" + DrawingEnumUtil.themeColorToString(followedHyperlink) + "\"";
		}

		return s + "/>";
	}
}
