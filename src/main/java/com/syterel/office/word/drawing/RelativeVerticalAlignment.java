package com.syterel.office.word.drawing;

/**
 * Relative vertical alignment values; WordEnumUtil.xmlValueOfRelativeVerticalAlignment gives each
 * one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum RelativeVerticalAlignment
{
    BOTTOM,
    CENTER,
    INSIDE,
    OUTSIDE,
    TOP,
    NONE
}
