/*
 * Wrapping values; TextBodyProperties writes the wrap attribute only for SQUARE.
 */
package com.syterel.office.drawing;

public enum TextWrappingType
{
	SQUARE, NONE
}
