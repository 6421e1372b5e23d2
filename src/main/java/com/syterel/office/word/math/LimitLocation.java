package com.syterel.office.word.math;

/**
 * Limit location values; WordEnumUtil.xmlValueOfLimitLocation gives each one's XML token.
 */
public enum LimitLocation
{
    SUBSCRIPT_SUPERSCRIPT,
    UNDER_OVER
}
