package com.syterel.office.word;

/**
 * Theme color values; WordEnumUtil.xmlValueOfThemeColor gives each one's XML token.
 */
public enum ThemeColor
{
    ACCENT_1,
    ACCENT_2,
    ACCENT_3,
    ACCENT_4,
    ACCENT_5,
    ACCENT_6,
    BACKGROUND_1,
    BACKGROUND_2,
    DARK_1,
    DARK_2,
    FOLLOWED_HYPERLINK,
    HYPERLINK,
    LIGHT_1,
    LIGHT_2,
    TEXT_1,
    TEXT_2
}
