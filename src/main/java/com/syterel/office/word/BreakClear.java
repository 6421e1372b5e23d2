package com.syterel.office.word;

/**
 * Break clear values; WordEnumUtil.xmlValueOfBreakClear gives each one's XML token.
 */
public enum BreakClear
{
    ALL,
    LEFT,
    RIGHT
}
