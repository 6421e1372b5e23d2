package com.syterel.office.word.sections;

/**
 * Section type values; WordEnumUtil.xmlValueOfSectionType gives each one's XML token.
 */
public enum SectionType
{
    CONTINUOUS,
    EVEN_PAGE,
    NEXT_COLUMN,
    NEXT_PAGE,
    ODD_PAGE
}
