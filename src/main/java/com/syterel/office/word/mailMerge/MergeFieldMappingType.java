package com.syterel.office.word.mailMerge;

/**
 * Merge field mapping type values; WordEnumUtil.xmlValueOfMergeFieldMappingType gives each one's
 * XML token.
 */
public enum MergeFieldMappingType
{
    DB_COLUMN,
    NOT_MAPPED
}
