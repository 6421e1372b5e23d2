package com.syterel.office.word;

/**
 * Emphasis mark type values; WordEnumUtil.xmlValueOfEmphasisMarkType gives each one's XML token.
 */
public enum EmphasisMarkType
{
    DOT,
    COMMA,
    CIRCLE,
    UNDER_DOT
}
