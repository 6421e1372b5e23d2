package com.syterel.office.word.math;

/**
 * Math style values; WordEnumUtil.xmlValueOfMathStyle gives each one's XML token.
 */
public enum MathStyle
{
    BOLD,
    BOLD_ITALIC,
    ITALIC,
    PLAIN
}
