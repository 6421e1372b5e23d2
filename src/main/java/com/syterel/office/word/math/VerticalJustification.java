package com.syterel.office.word.math;

/**
 * Vertical justification values; WordEnumUtil.xmlValueOfVerticalJustification gives each one's XML
 * token.
 */
public enum VerticalJustification
{
    TOP,
    CENTER,
    BOTTOM
}
