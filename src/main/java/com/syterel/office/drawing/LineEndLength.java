/*
 * Line end lengths; HeadEnd leaves the len attribute out for NONE.
 */
package com.syterel.office.drawing;

public enum LineEndLength
{
	LARGE, MEDIUM, SMALL, NONE
}
