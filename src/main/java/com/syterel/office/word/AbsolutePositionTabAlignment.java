package com.syterel.office.word;

/**
 * Absolute position tab alignment values; WordEnumUtil.xmlValueOfAbsolutePositionTabAlignment gives
 * each one's XML token.
 */
public enum AbsolutePositionTabAlignment
{
    CENTER,
    RIGHT
}
