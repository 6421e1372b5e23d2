/*
 * Combines body properties, an optional list style and an ordered list of paragraphs into one
 * a:txBody element. copy rebuilds the paragraph list by copying each paragraph in turn, keeping
 * their order.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Text body of a shape or table cell, written as a:txBody. Body properties are always written.
 */
public class ShapeTextBody
{
	/**
	 * Starts as a fresh instance, so copy and toString call it without a null check.
	 */
	private TextBodyProperties bodyProperties = new TextBodyProperties();
	private TextListStyle listStyle;
	private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

	public ShapeTextBody()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeTextBody copy()
	{
		ShapeTextBody copy = new ShapeTextBody();
		copy.bodyProperties = bodyProperties.copy();
		copy.listStyle = listStyle != null ? listStyle.copy() : null;

		for (TextParagraph paragraph : paragraphs)
		{
			copy.paragraphs.add(paragraph.copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:txBody>" + bodyProperties.toString();

		if (listStyle != null)
		{
			s += listStyle.toString();
		}

		// Paragraphs are written in list order. An empty list leaves only body properties and the
		// optional list style.
		for (int i = 0; i < paragraphs.size(); i++)
		{
			s += paragraphs.get(i).toString();
		}

		return s + "</a:txBody>";
	}
}
