package com.syterel.office.word;

/**
 * Text combination type values; WordEnumUtil.xmlValueOfTextCombinationType gives each one's XML
 * token.
 */
public enum TextCombinationType
{
    LINES
}
