package com.syterel.office.word.math;

/**
 * Delimiter shape values; WordEnumUtil.xmlValueOfDelimiterShape gives each one's XML token.
 */
public enum DelimiterShape
{
    CENTERED,
    MATCH
}
