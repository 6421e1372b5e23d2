/*
 * Two shape resize styles, EXACT and RELATIVE, with no unset member.
 */
package com.syterel.office.diagrams;

public enum ShapeResizeStyle
{
	EXACT, RELATIVE
}
