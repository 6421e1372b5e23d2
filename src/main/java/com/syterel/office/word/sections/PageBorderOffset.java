package com.syterel.office.word.sections;

/**
 * Page border offset values; WordEnumUtil.xmlValueOfPageBorderOffset gives each one's XML token.
 */
public enum PageBorderOffset
{
    PAGE,
    TEXT
}
