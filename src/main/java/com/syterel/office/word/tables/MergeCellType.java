package com.syterel.office.word.tables;

/**
 * Merge cell type values; WordEnumUtil.xmlValueOfMergeCellType gives each one's XML token.
 */
public enum MergeCellType
{
    CONTINUE,
    RESTART
}
