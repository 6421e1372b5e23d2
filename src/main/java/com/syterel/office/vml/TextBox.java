/*
 * Models a VML text box: a few attributes, an optional shape style and a nested content object.
 * toString writes them as a v:textbox element with the content between its tags. copy() duplicates
 * the style and the content through their own copy methods, and every clone method returns that
 * copy.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;
import com.syterel.office.word.TextBoxContent;

public class TextBox implements IShapeElement, IVmlElement
{
	private ShapeStyle		style;
	private String			id;
	private String			inset;
	private InsetMode		insetMode	= InsetMode.NONE;
	private boolean			singleClick;
	/**
	 * Starts as an empty TextBoxContent, so a new TextBox has content, but toString writes none
	 * until it holds elements.
	 */
	private TextBoxContent	content		= new TextBoxContent();

	public TextBox()
	{

	}

	public TextBox copy()
	{
		TextBox copy = new TextBox();
		
		copy.id = id;
		copy.inset = inset;
		copy.insetMode = insetMode;
		copy.singleClick = singleClick;

		if (style != null)
		{
			copy.style = style.copy();
		}

		if (content != null)
		{
			copy.content = content.copy();
		}
		
		return copy;
	}

	@Override
	public String toString()
	{
		String result = "";

		if (id != null)
		{
			result += " id=\"" + Util.escapeXml(id) + "\"";
		}

		// An empty style string produces no style attribute, rather than style="".
		if (style != null && style.toString().length() > 0)
		{
			result += " style=\"" + style.toString() + "\"";
		}

		if (inset != null)
		{
			result += " inset=\"" + Util.escapeXml(inset) + "\"";
		}

		if (singleClick)
		{
			// Unlike the t flags used by Stroke and TextPath, singleclick is written as the word
			// true.
			result += " o:singleclick=\"true\"";
		}
		
		if (insetMode != InsetMode.NONE)
		{
			result += " o:insetmode=\"" + VmlEnumNames.insetModeToString(insetMode) + "\"";
		}
		
		result = "<v:textbox" + result + ">";

		if(content != null && content.getContentElements().size() > 0)
		{
			result += content.toString();
		}
		
		result += "</v:textbox>";

		return result;
	}

	@Override
	public IVmlElement cloneVmlElement()
	{
		return copy();
	}

	@Override
	public IShapeElement cloneShapeElement()
	{
		return copy();
	}

	@Override
	public IGroupElement cloneGroupElement()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
}
