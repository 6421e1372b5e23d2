package com.syterel.office.word.styles;

/**
 * Style type values; WordEnumUtil.xmlValueOfStyleType gives each one's XML token.
 */
public enum StyleType
{
    CHARACTER,
    NUMBERING,
    PARAGRAPH,
    TABLE
}
