package com.syterel.office.word;

/**
 * Line spacing rule values; WordEnumUtil.xmlValueOfLineSpacingRule gives each one's XML token.
 */
public enum LineSpacingRule
{
    AUTO,
    MINIMUM,
    EXACT
}
