/*
 * Represents a connection shape that can sit in a group, serialized as an a:cxnSp element from its
 * non-visual properties, shape properties and optional style. The constructor always creates the
 * first two, and copy() relies on that by copying them without null checks; asGroupElement hands
 * out a copy rather than this instance.
 */
package com.syterel.office.drawing;

public class ConnectionShape implements IGroupElement 
{
	private ConnectionShapeNonVisual nonVisualProperties; 
	private ShapeProperties shapeProperties; 
	private ShapeStyle style; 

	public ConnectionShape()
	{
		// style is not created here and stays null until set, which is why copy() and toString()
		// check it.
		nonVisualProperties = new ConnectionShapeNonVisual();
		shapeProperties = new ShapeProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ConnectionShape copy()
	{
		ConnectionShape outputConnectionShape = new ConnectionShape();
		outputConnectionShape.nonVisualProperties = nonVisualProperties.copy();
		outputConnectionShape.shapeProperties = shapeProperties.copy();
		outputConnectionShape.style = style != null ? style.copy() : null;
		
		return outputConnectionShape;
	}  

	@Override
	public IGroupElement asGroupElement() 
	{
		return copy();
	}

	public String toString()
	{
		String s = "<a:cxnSp>";

		// The non-visual and shape property parts are left out when their output is empty,
		// detected by the exact empty-element string and by ShapeProperties.isEmpty respectively.
		String nonVisual = nonVisualProperties.toString();

		if(!nonVisual.equals("<a:nvCxnSpPr></a:nvCxnSpPr>"))
		{
			s += nonVisual;
		}

		String properties = shapeProperties.toString();

		if(!ShapeProperties.isEmpty(properties))
		{
			s += properties;
		}

		if(style != null)
		{
			s += style.toString();
		}

		s += "</a:cxnSp>";

		return s;
	}

}
