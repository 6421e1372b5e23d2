package com.syterel.office.word.fonts;

/**
 * Font family values; WordEnumUtil.xmlValueOfFontFamily gives each one's XML token.
 */
public enum FontFamily
{
    AUTO,
    DECORATIVE,
    MODERN,
    ROMAN,
    SCRIPT,
    SWISS
}
