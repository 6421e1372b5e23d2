package com.syterel.office.word;

/**
 * Vertical alignment location values; WordEnumUtil.xmlValueOfVerticalAlignmentLocation gives each
 * one's XML token.
 */
public enum VerticalAlignmentLocation
{
    BOTTOM,
    CENTER,
    INLINE,
    INSIDE,
    OUTSIDE,
    TOP
}
