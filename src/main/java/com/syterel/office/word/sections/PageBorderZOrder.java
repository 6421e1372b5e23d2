package com.syterel.office.word.sections;

/**
 * Page border z order values; WordEnumUtil.xmlValueOfPageBorderZOrder gives each one's XML token.
 */
public enum PageBorderZOrder
{
    BACK,
    FRONT
}
