package com.syterel.office.word.sections;

/**
 * Page border display type values; WordEnumUtil.xmlValueOfPageBorderDisplayType gives each one's
 * XML token.
 */
public enum PageBorderDisplayType
{
    ALL_PAGES,
    FIRST_PAGE,
    NOT_FIRST_PAGE
}
