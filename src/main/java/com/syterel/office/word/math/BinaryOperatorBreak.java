package com.syterel.office.word.math;

/**
 * Binary operator break values; WordEnumUtil.xmlValueOfBinaryOperatorBreak gives each one's XML
 * token.
 */
public enum BinaryOperatorBreak
{
    AFTER,
    BEFORE,
    REPEAT
}
