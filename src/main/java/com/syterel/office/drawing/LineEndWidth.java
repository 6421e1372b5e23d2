/*
 * Line end widths; HeadEnd leaves the w attribute out for NONE.
 */
package com.syterel.office.drawing;

public enum LineEndWidth
{
	LARGE, MEDIUM, SMALL, NONE
}
