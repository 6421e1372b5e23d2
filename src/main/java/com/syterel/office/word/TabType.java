package com.syterel.office.word;

/**
 * Tab type values; WordEnumUtil.xmlValueOfTabType gives each one's XML token.
 */
public enum TabType
{
    BAR,
    CENTER,
    CLEAR,
    DECIMAL,
    LIST,
    RIGHT,
    LEFT
}
