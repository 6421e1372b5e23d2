/*
 * Writes an a:custClr element with an optional name attribute, escaped by Util.escapeXml, around
 * an optional ColorChoice; copy() deep-copies the color and shares the name string.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class CustomColor 
{
	private ColorChoice color; 
	private String name; 

	public CustomColor()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public CustomColor copy()
	{
		CustomColor outputCustomColor = new CustomColor();
		outputCustomColor.color = color != null ? color.copy() : null;
		outputCustomColor.name = name;
		
		return outputCustomColor;
	}  

	public String toString() 
	{
		String s = "<a:custClr";

		// A null name drops the attribute entirely.
		if(name != null)
		{
			s += " name=\"" + Util.escapeXml(name) + "\"";
		}

		s += ">";

		if(color != null)
		{
			s += color.toString();
		}

		s += "</a:custClr>";

		return s;
	}

}
