package com.syterel.office.word.sections;

/**
 * Chapter separator type values; WordEnumUtil.xmlValueOfChapterSeparatorType gives each one's XML
 * token.
 */
public enum ChapterSeparatorType
{
    COLON,
    EM_DASH,
    EN_DASH,
    HYPHEN,
    PERIOD
}
