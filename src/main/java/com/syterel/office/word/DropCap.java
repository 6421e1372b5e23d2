package com.syterel.office.word;

/**
 * Drop cap values; WordEnumUtil.xmlValueOfDropCap gives each one's XML token.
 */
public enum DropCap
{
    DROP,
    MARGIN
}
