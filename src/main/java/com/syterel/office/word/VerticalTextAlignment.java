package com.syterel.office.word;

/**
 * Vertical text alignment values; WordEnumUtil.xmlValueOfVerticalTextAlignment gives each one's XML
 * token.
 */
public enum VerticalTextAlignment
{
    AUTO,
    BASELINE,
    BOTTOM,
    CENTER,
    TOP
}
