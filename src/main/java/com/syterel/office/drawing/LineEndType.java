/*
 * Line end decorations; NO_END is a written value, while NONE leaves HeadEnd's type attribute out.
 */
package com.syterel.office.drawing;

public enum LineEndType
{
	ARROW_HEAD, DIAMOND, NO_END, OVAL, STEALTH_ARROW, TRIANGLE_ARROW_HEAD, NONE
}
