package com.syterel.office.word;

/**
 * Combine brackets values; WordEnumUtil.xmlValueOfCombineBrackets gives each one's XML token.
 */
public enum CombineBrackets
{
    ANGLE,
    CURLY,
    ROUND,
    SQUARE
}
