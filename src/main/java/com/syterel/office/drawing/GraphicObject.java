package com.syterel.office.drawing;

/**
 * The content of a:graphicData: a picture, table, chart, diagram or locked canvas. Every subclass
 * overrides copy() or copyElement() with its deep copy; the other copy methods hand over to it.
 */
public abstract class GraphicObject implements IGroupElement
{
	public GraphicObject copy()
	{
		return copyElement();
	}

	public GraphicObject copyGraphicObject()
	{
		return copy();
	}

	@Override
	public GraphicObject copyElement()
	{
		return copy();
	}
}
