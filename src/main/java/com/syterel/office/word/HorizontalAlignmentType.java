package com.syterel.office.word;

/**
 * Horizontal alignment type values; WordEnumUtil.xmlValueOfHorizontalAlignmentType gives each one's
 * XML token.
 */
public enum HorizontalAlignmentType
{
    BOTH,
    CENTER,
    DISTRIBUTE,
    HIGH_KASHIDA,
    LOW_KASHIDA,
    MEDIUM_KASHIDA,
    LIST_TAB,
    RIGHT,
    THAI_DISTRIBUTE,
    LEFT
}
