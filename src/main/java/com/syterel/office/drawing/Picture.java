/*
 * Represents a picture as a pic:pic element built from three parts, each created with the object:
 * non-visual properties, the blip fill and the shape properties. toString() serialises each part
 * and keeps the text only when that part's class does not report it as empty. copy() replaces each
 * part with that part's copy().
 */
package com.syterel.office.drawing;

import com.syterel.office.IPicture;

public class Picture extends GraphicObject implements IPicture, IGroupElement
{
	private BlipFill drawingProperties = new BlipFill();
	private PictureNonVisual pictureProperties = new PictureNonVisual();
	private PictureShapeProperties shapeProperties = new PictureShapeProperties();

	public Picture()
	{
	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public Picture copy()
	{
		Picture copy = new Picture();

		if (drawingProperties != null)
		{
			copy.drawingProperties = drawingProperties.copy();
		}

		copy.pictureProperties = pictureProperties.copy();
		copy.shapeProperties = shapeProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		// The pic namespace is declared on this element so that its pic-prefixed children resolve.
		String xml = "<pic:pic" + " xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"" + ">"; //$NON-NLS-1$

		String nonVisualProperties = pictureProperties.toString();

		if (!PictureNonVisual.isEmpty(nonVisualProperties))
		{
			xml += nonVisualProperties;
		}

		String fillProperties = drawingProperties.toString();

		if (!BlipFill.isEmpty(fillProperties))
		{
			xml += fillProperties;
		}

		// The local variable has the same name as the field, so the field must be reached through
		// this.
		String shapeProperties = this.shapeProperties.toString();

		if (!PictureShapeProperties.isEmpty(shapeProperties))
		{
			xml += shapeProperties;
		}

		xml += "</pic:pic>"; //$NON-NLS-1$

		return xml;
	}
}
