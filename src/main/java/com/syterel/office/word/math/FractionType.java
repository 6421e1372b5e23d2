package com.syterel.office.word.math;

/**
 * Fraction type values; WordEnumUtil.xmlValueOfFractionType gives each one's XML token.
 */
public enum FractionType
{
    BAR,
    LINEAR,
    NO_BAR,
    SKEWED
}
