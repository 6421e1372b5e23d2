package com.syterel.office.word;

/**
 * Absolute position tab positioning base values;
 * WordEnumUtil.xmlValueOfAbsolutePositionTabPositioningBase gives each one's XML token.
 */
public enum AbsolutePositionTabPositioningBase
{
    INDENT
}
