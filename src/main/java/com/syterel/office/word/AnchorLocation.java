package com.syterel.office.word;

/**
 * Anchor location values; WordEnumUtil.xmlValueOfAnchorLocation gives each one's XML token.
 */
public enum AnchorLocation
{
    MARGIN,
    PAGE,
    TEXT
}
