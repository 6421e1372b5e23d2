package com.syterel.office.word.fonts;

/**
 * Font type hint values; WordEnumUtil.xmlValueOfFontTypeHint gives each one's XML token.
 */
public enum FontTypeHint
{
    COMPLEX_SCRIPT,
    EAST_ASIA,
    HIGH_ANSI
}
