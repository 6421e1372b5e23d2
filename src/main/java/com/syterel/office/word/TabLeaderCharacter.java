package com.syterel.office.word;

/**
 * Tab leader character values; WordEnumUtil.xmlValueOfTabLeaderCharacter gives each one's XML
 * token.
 */
public enum TabLeaderCharacter
{
    DOT,
    HYPHEN,
    UNDERSCORE,
    CENTERED_DOT,
    HEAVY
}
