package com.syterel.office.word;

/**
 * Break type values; WordEnumUtil.xmlValueOfBreakType gives each one's XML token.
 */
public enum BreakType
{
    COLUMN,
    PAGE,
    LINE
}
