package com.syterel.office.drawing;

/**
 * A text paragraph, written as a:p. Its end-of-paragraph run properties are left out when empty.
 */
public class TextParagraph
{
	private EndParagraphTextRunProperties endParagraphProperties = new EndParagraphTextRunProperties();

	public TextParagraph()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextParagraph copy()
	{
		TextParagraph copy = new TextParagraph();
		copy.endParagraphProperties = endParagraphProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:p>";
		String endXml = endParagraphProperties.toString();

		if (!EndParagraphTextRunProperties.isEmpty(endXml))
		{
			s += endXml;
		}

		return s + "</a:p>";
	}
}
