package com.syterel.office.vml;

/**
 * Horizontal alignment type values; VmlEnumNames.horizontalAlignmentToString gives each one's XML
 * token.
 */
public enum HorizontalAlignmentType
{
	CENTER,
	LEFT,
	RIGHT
}
