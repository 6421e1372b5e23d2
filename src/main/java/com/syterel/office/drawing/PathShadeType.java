/*
 * Path gradient shapes, circle, rectangle or shape, with NONE as a further value.
 */
package com.syterel.office.drawing;

public enum PathShadeType
{
	CIRCLE, RECTANGLE, SHAPE, NONE
}
