package com.syterel.office.word.drawing;

/**
 * Wrap text values; WordEnumUtil.xmlValueOfWrapText gives each one's XML token.
 */
public enum WrapText
{
    BOTH_SIDES,
    LARGEST_SIDE_ONLY,
    LEFT_SIDE_ONLY,
    RIGHT_SIDE_ONLY
}
