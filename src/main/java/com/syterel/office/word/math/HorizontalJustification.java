package com.syterel.office.word.math;

/**
 * Horizontal justification values; WordEnumUtil.xmlValueOfHorizontalJustification gives each one's
 * XML token.
 */
public enum HorizontalJustification
{
    LEFT,
    CENTER,
    RIGHT
}
