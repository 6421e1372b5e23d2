/*
 * Represents a picture graphic built from a picture fill, non-visual properties and shape
 * properties, all created in the constructor. It writes them inside an a:pic element. Each part is
 * rendered to a string and kept only when the matching static isEmpty check reports it is not
 * empty. copyElement backs clone.
 */
package com.syterel.office.drawing;

import com.syterel.office.IPicture;

public class GvmlPicture extends GraphicObject implements IPicture, IGroupElement
{
	private PictureFill pictureFill;
	private DrawingPictureNonVisual nonVisualProperties;
	private ShapeProperties shapeProperties;

	public GvmlPicture()
	{
		super();

		pictureFill = new PictureFill();
		nonVisualProperties = new DrawingPictureNonVisual();
		shapeProperties = new ShapeProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyElement();
	}

	@Override
	public GvmlPicture copyElement()
	{
		GvmlPicture copy = new GvmlPicture();

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}

		// These two are copied without null checks because the constructor sets them.
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<a:pic>";

		String nonVisualXml = nonVisualProperties.toString();

		if (!PictureNonVisual.isEmpty(nonVisualXml))
		{
			str = "<a:pic>" + nonVisualXml;
		}

		String bodyXml = pictureFill.toString();

		if (!BlipFill.isEmpty(bodyXml))
		{
			str = str + bodyXml;
		}

		String shapePropertiesXml = shapeProperties.toString();

		if (!PictureShapeProperties.isEmpty(shapePropertiesXml))
		{
			str = str + shapePropertiesXml;
		}

		str = str + "</a:pic>";

		return str;
	}
}
