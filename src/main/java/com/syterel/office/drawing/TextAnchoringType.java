/*
 * Text anchoring values; TextBodyProperties leaves the anchor attribute out when this is NONE.
 */
package com.syterel.office.drawing;

public enum TextAnchoringType
{
	BOTTOM, CENTER, DISTRIBUTED, JUSTIFIED, TOP, NONE
}
