package com.syterel.office.word.tables;

/**
 * Table layout values; WordEnumUtil.xmlValueOfTableLayout gives each one's XML token.
 */
public enum TableLayout
{
    AUTO_FIT,
    FIXED
}
