package com.syterel.office.diagrams;

import com.syterel.office.drawing.GraphicObject;

/**
 * A diagram graphic object. It is not written inline: a drawing refers to its four parts (data
 * model, layout, quick style and colors) by relationship ids made from each part's hash code.
 * No part classes exist yet, so each part is a distinct placeholder object. Drawings name the
 * parts in three ways; each scheme returns the same four objects.
 */
public class Diagram extends GraphicObject
{
	private Object dataModel = new Object();
	private Object layout = new Object();
	private Object quickStyle = new Object();
	private Object colors = new Object();

	public Diagram()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * The copy gets its own parts, so it is referred to by its own relationship ids.
	 */
	@Override
	public Diagram copy()
	{
		return new Diagram();
	}

	public Object getDataModel()
	{
		return dataModel;
	}

	public Object getLayout()
	{
		return layout;
	}

	public Object getQuickStyle()
	{
		return quickStyle;
	}

	public Object getColors()
	{
		return colors;
	}

	public Object getLayoutDefinition()
	{
		return layout;
	}

	public Object getStyleDefinition()
	{
		return quickStyle;
	}

	public Object getColorsDefinition()
	{
		return colors;
	}

	public Object dataModelPart()
	{
		return dataModel;
	}

	public Object layoutPart()
	{
		return layout;
	}

	public Object quickStylePart()
	{
		return quickStyle;
	}

	public Object colorsPart()
	{
		return colors;
	}
}
