package com.syterel.office.word.math;

/**
 * Justification values; WordEnumUtil.xmlValueOfJustification gives each one's XML token.
 */
public enum Justification
{
    CENTER,
    CENTER_GROUP,
    LEFT,
    RIGHT
}
