/*
 * Nine alignment positions within a rectangle, with NONE as a tenth value.
 */
package com.syterel.office.drawing;

public enum RectangleAlignment
{
	BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER, LEFT, RIGHT, TOP, TOP_LEFT, TOP_RIGHT, NONE
}
