package com.syterel.office.word;

/**
 * Horizontal alignment location values; WordEnumUtil.xmlValueOfHorizontalAlignmentLocation gives
 * each one's XML token.
 */
public enum HorizontalAlignmentLocation
{
    CENTER,
    INSIDE,
    LEFT,
    OUTSIDE,
    RIGHT
}
