package com.syterel.office.word;

/**
 * Absolute position tab leader values; WordEnumUtil.xmlValueOfAbsolutePositionTabLeader gives each
 * one's XML token.
 */
public enum AbsolutePositionTabLeader
{
    DOT,
    HYPHEN,
    UNDERSCORE,
    CENTERED_DOT
}
