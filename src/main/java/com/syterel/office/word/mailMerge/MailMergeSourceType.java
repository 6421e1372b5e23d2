package com.syterel.office.word.mailMerge;

/**
 * Mail merge source type values; WordEnumUtil.xmlValueOfMailMergeSourceType gives each one's XML
 * token.
 */
public enum MailMergeSourceType
{
    ADDRESS_BOOK,
    DATABASE,
    ALTERNATE_DOCUMENT_FORMAT_1,
    ALTERNATE_DOCUMENT_FORMAT_2,
    EMAIL,
    LEGACY_DOCUMENT_FORMAT,
    AGGREGATE,
    NATIVE,
    TEXT_FILE
}
