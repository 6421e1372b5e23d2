package com.syterel.office.word;

/**
 * Chapter separator values; WordEnumUtil.xmlValueOfChapterSeparator gives each one's XML token.
 */
public enum ChapterSeparator
{
    COLON,
    EM_DASH,
    EN_DASH,
    HYPHEN,
    PERIOD
}
