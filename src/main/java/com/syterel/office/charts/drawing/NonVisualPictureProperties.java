/*
 * Combines common non-visual properties with picture properties into a cdr:nvPicPr element. Both
 * parts are created at construction and copied deeply by copy. toString writes the non-visual part
 * first and skips either part when it renders empty.
 */
package com.syterel.office.charts.drawing;

public final class NonVisualPictureProperties
{
	private PictureProperties pictureProperties = new PictureProperties();
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}

	public final NonVisualPictureProperties copy()
	{
		NonVisualPictureProperties nvPicPr = new NonVisualPictureProperties();

		nvPicPr.pictureProperties = pictureProperties.copy();
		nvPicPr.nonVisualProperties = nonVisualProperties.copy();

		return nvPicPr;
	}

	@Override
	public final String toString()
	{
		String s = "<cdr:nvPicPr>";

		String nvPr = nonVisualProperties.toString();
		if (!NonVisualProperties.isEmpty(nvPr))
		{
			s = "<cdr:nvPicPr>" + nvPr;
		}

		String cNvPicPr = pictureProperties.toString();
		// PictureProperties produces this exact string only when preferRelativeResize is false and
		// no picture locking is set.
		if (!cNvPicPr.equals("<cdr:cNvPicPr></cdr:cNvPicPr>"))
		{
			s += cNvPicPr;
		}

		s += "</cdr:nvPicPr>";

		return s;
	}
}
