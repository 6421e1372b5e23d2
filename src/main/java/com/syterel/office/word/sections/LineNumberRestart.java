package com.syterel.office.word.sections;

/**
 * Line number restart values; WordEnumUtil.xmlValueOfLineNumberRestart gives each one's XML token.
 */
public enum LineNumberRestart
{
    CONTINUOUS,
    NEW_PAGE,
    NEW_SECTION
}
