package com.syterel.office.word.headerFooter;

/**
 * Header footer type values; WordEnumUtil.xmlValueOfHeaderFooterType gives each one's XML token.
 */
public enum HeaderFooterType
{
    DEFAULT,
    FIRST,
    EVEN
}
