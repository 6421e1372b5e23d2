package com.syterel.office.vml;

/**
 * A child element of a VML shape. Shape children can also stand inside a group.
 */
public interface IShapeElement extends IGroupElement
{
	IShapeElement cloneShapeElement();
}
