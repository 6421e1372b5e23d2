package com.syterel.office.word;

/**
 * Vertical alignment type values; WordEnumUtil.xmlValueOfVerticalAlignmentType gives each one's XML
 * token.
 */
public enum VerticalAlignmentType
{
    BOTH,
    BOTTOM,
    CENTER,
    TOP
}
