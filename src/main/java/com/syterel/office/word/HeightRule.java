package com.syterel.office.word;

/**
 * Height rule values; WordEnumUtil.xmlValueOfHeightRule gives each one's XML token.
 */
public enum HeightRule
{
    AUTO,
    MINIMUM,
    EXACT
}
