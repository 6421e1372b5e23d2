package com.syterel.office.word.sections;

/**
 * Page orientation values; WordEnumUtil.xmlValueOfPageOrientation gives each one's XML token.
 */
public enum PageOrientation
{
    LANDSCAPE,
    PORTRAIT
}
