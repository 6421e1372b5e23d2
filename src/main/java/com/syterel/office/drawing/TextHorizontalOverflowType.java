/*
 * Horizontal overflow values; TextBodyProperties leaves horzOverflow out when this is NONE.
 */
package com.syterel.office.drawing;

public enum TextHorizontalOverflowType
{
	CLIP, OVERFLOW, NONE
}
