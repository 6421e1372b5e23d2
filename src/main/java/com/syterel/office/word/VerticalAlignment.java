package com.syterel.office.word;

/**
 * Vertical alignment values; WordEnumUtil.xmlValueOfVerticalAlignment gives each one's XML token.
 */
public enum VerticalAlignment
{
    BASELINE,
    SUPERSCRIPT,
    SUBSCRIPT
}
