package com.syterel.office.word.drawing;

/**
 * Vertical relative positioning values; WordEnumUtil.xmlValueOfVerticalRelativePositioning gives
 * each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum VerticalRelativePositioning
{
    BOTTOM_MARGIN,
    INSIDE_MARGIN,
    LINE,
    PAGE_MARGIN,
    OUTSIDE_MARGIN,
    PAGE_EDGE,
    PARAGRAPH,
    TOP_MARGIN,
    NONE
}
