package com.syterel.office.word.tables;

/**
 * Table overlap values; WordEnumUtil.xmlValueOfTableOverlap gives each one's XML token.
 */
public enum TableOverlap
{
    NEVER,
    OVERLAP
}
