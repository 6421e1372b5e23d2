package com.syterel.office.vml;

/**
 * An element that can stand inside a VML group.
 */
public interface IGroupElement
{
	IGroupElement cloneGroupElement();
}
