/*
 * Five font alignment constants, with no NONE member for an unset value.
 */
package com.syterel.office.drawing;

public enum TextFontAlignmentType
{
	AUTO, BOTTOM, BASELINE, CENTER, TOP
}
