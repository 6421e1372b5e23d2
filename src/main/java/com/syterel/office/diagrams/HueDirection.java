/*
 * Two hue directions; COUNTERCLOCKWISE is declared first, so its ordinal is zero.
 */
package com.syterel.office.diagrams;

public enum HueDirection
{
	COUNTERCLOCKWISE, CLOCKWISE
}
