package com.syterel.office.word.tables;

/**
 * Table width unit values; WordEnumUtil.xmlValueOfTableWidthUnit gives each one's XML token.
 */
public enum TableWidthUnit
{
    AUTO,
    PERCENT,
    POINT
}
