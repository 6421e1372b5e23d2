package com.syterel.office.word.drawing;

/**
 * Horizontal relative positioning values; WordEnumUtil.xmlValueOfHorizontalRelativePositioning
 * gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum HorizontalRelativePositioning
{
    CHARACTER,
    COLUMN,
    INSIDE_MARGIN,
    LEFT_MARGIN,
    PAGE_MARGIN,
    OUTSIDE_MARGIN,
    PAGE_EDGE,
    RIGHT_MARGIN,
    NONE
}
