package com.syterel.office.word.footnoteEndnote;

/**
 * Endnote positioning location values; WordEnumUtil.xmlValueOfEndnotePositioningLocation gives each
 * one's XML token.
 */
public enum EndnotePositioningLocation
{
    END_OF_DOCUMENT,
    END_OF_SECTION
}
