package com.syterel.office.word;

/**
 * Highlight color values; WordEnumUtil.xmlValueOfHighlightColor gives each one's XML token.
 */
public enum HighlightColor
{
    BLACK,
    BLUE,
    CYAN,
    DARK_BLUE,
    DARK_CYAN,
    DARK_GRAY,
    DARK_GREEN,
    DARK_MAGENTA,
    DARK_RED,
    DARK_YELLOW,
    GREEN,
    LIGHT_GRAY,
    MAGENTA,
    RED,
    WHITE,
    YELLOW
}
