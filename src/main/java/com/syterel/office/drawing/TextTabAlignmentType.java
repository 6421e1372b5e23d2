/*
 * Four tab alignment constants, with no NONE member for unset.
 */
package com.syterel.office.drawing;

public enum TextTabAlignmentType
{
	CENTER, DECIMAL, LEFT, RIGHT
}
