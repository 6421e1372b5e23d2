package com.syterel.office.word.fonts;

/**
 * Pitch values; WordEnumUtil.xmlValueOfPitch gives each one's XML token.
 */
public enum Pitch
{
    DEFAULT,
    FIXED,
    VARIABLE
}
