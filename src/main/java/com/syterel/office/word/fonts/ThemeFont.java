package com.syterel.office.word.fonts;

/**
 * Theme font values; WordEnumUtil.xmlValueOfThemeFont gives each one's XML token.
 */
public enum ThemeFont
{
    MAJOR_ASCII,
    MAJOR_COMPLEX_SCRIPT,
    MAJOR_EAST_ASIA,
    MAJOR_HIGH_ANSI,
    MINOR_ASCII,
    MINOR_COMPLEX_SCRIPT,
    MINOR_EAST_ASIA,
    MINOR_HIGH_ANSI
}
