/*
 * Models a VML text path as optional attributes that toString writes into one self-closing
 * v:textpath element, leaving out null strings, false flags and an empty style. copy() assigns the
 * immutable fields directly and duplicates the style through its own copy(). All clone methods
 * delegate to copy().
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class TextPath implements IShapeElement, IVmlElement
{
	private ShapeStyle	style;
	/**
	 * Written to the markup under the attribute name id.
	 */
	private String		shapeId;
	private boolean		on;
	private String		textString;
	private boolean		fitShape;
	private boolean		xScale;
	private boolean		trim;
	private boolean		fitPath;

	public TextPath()
	{

	}

	public TextPath copy()
	{
		TextPath copy = new TextPath();
		
		copy.on = on;
		copy.fitPath = fitPath;
		copy.fitShape = fitShape;
		copy.shapeId = shapeId;
		
		if(style != null)
		{
			copy.style = style.copy();
		}
		
		copy.textString = textString;
		copy.trim = trim;		
		copy.xScale = xScale;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Attribute order is fixed: id, style, the five flags, then the text. A flag appears only
		// when true, written as t.
		String result = "";

		if (shapeId != null)
		{
			result += " id=\"" + Util.escapeXml(shapeId) + "\"";
		}

		if (style != null && style.toString().length() > 0)
		{
			result += " style=\"" + style.toString() + "\"";
		}

		if (on)
		{
			result += " on=\"t\"";
		}

		if (fitShape)
		{
			result += " fitshape=\"t\"";
		}

		if (fitPath)
		{
			result += " fitpath=\"t\"";
		}

		if (trim)
		{
			result += " trim=\"t\"";
		}

		if (xScale)
		{
			result += " xscale=\"t\"";
		}

		if (textString != null)
		{
			// The text is written under the attribute name "string", all lower case.
			result += " string=\"" + Util.escapeXml(textString) + "\"";
		}

		// Written self-closing, since this element holds no child content.
		result = "<v:textpath" + result + "/>";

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
