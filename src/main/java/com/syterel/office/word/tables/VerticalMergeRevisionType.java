package com.syterel.office.word.tables;

/**
 * Vertical merge revision type values; WordEnumUtil.xmlValueOfVerticalMergeRevisionType gives each
 * one's XML token.
 */
public enum VerticalMergeRevisionType
{
    VERTICALLY_MERGED_CELL,
    VERTICALLY_SPLIT_CELL
}
