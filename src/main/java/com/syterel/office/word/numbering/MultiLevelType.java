package com.syterel.office.word.numbering;

/**
 * Multi level type values; WordEnumUtil.xmlValueOfMultiLevelType gives each one's XML token.
 */
public enum MultiLevelType
{
    HYBRID_MULTI_LEVEL,
    MULTI_LEVEL,
    SINGLE_LEVEL
}
