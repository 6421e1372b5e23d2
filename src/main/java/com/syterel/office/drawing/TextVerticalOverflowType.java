/*
 * Vertical overflow values; TextBodyProperties leaves vertOverflow out when this is NONE.
 */
package com.syterel.office.drawing;

public enum TextVerticalOverflowType
{
	CLIP, ELLIPSIS, OVERFLOW, NONE
}
