package com.syterel.office.word.math;

/**
 * Spacing rule values; WordEnumUtil.xmlValueOfSpacingRule gives each one's XML token.
 */
public enum SpacingRule
{
    ONE,
    ONE_AND_HALF,
    TWO,
    EXACTLY,
    MULTIPLE
}
