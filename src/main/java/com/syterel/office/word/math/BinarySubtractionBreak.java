package com.syterel.office.word.math;

/**
 * Binary subtraction break values; WordEnumUtil.xmlValueOfBinarySubtractionBreak gives each one's
 * XML token.
 */
public enum BinarySubtractionBreak
{
    MINUS_MINUS,
    MINUS_PLUS,
    PLUS_MINUS
}
