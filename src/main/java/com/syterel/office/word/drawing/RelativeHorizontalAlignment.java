package com.syterel.office.word.drawing;

/**
 * Relative horizontal alignment values; WordEnumUtil.xmlValueOfRelativeHorizontalAlignment gives
 * each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum RelativeHorizontalAlignment
{
    CENTER,
    INSIDE,
    LEFT,
    OUTSIDE,
    RIGHT,
    NONE
}
