/*
 * Seven text alignment constants, with no NONE member for an unset value.
 */
package com.syterel.office.drawing;

public enum TextAlignmentType
{
	CENTER, DISTRIBUTED, JUSTIFIED, JUSTIFIED_LOW, LEFT, RIGHT, THAI_DISTRIBUTED
}
