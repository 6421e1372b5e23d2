package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text body as a cdr:txBody element. It writes the body properties first, then the
 * optional list style, then each paragraph in list order. copy deep-copies the body properties,
 * the list style when set, and every paragraph into the copy's own new list.
 */
public class ShapeTextBody
{
	private TextListStyle textListStyle;
	/**
	 * Created at construction, so it is written and copied without a null check. It is emitted
	 * even when there are no paragraphs.
	 */
	private TextBodyProperties textBodyProperties = new TextBodyProperties();
	private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public ShapeTextBody copy()
	{
		ShapeTextBody tx = new ShapeTextBody();

		tx.textBodyProperties = textBodyProperties.copy();

		if (textListStyle != null)
		{
			tx.textListStyle = textListStyle.copy();
		}

		// Each paragraph is copied individually, so editing the copy's paragraphs leaves this body
		// unchanged.
		for (TextParagraph paragraph : paragraphs)
		{
			tx.paragraphs.add(paragraph.copy());
		}

		return tx;
	}

	@Override
	public String toString()
	{
		String s = "<cdr:txBody>";
		s += textBodyProperties.toString();

		if (textListStyle != null)
		{
			s += textListStyle.toString();
		}

		for (int i = 0; i < paragraphs.size(); i++)
		{
			s += paragraphs.get(i).toString();
		}

		s += "</cdr:txBody>";

		return s;
	}
}
