package com.syterel.office.word.footnoteEndnote;

/**
 * Footnote positioning location values; WordEnumUtil.xmlValueOfFootnotePositioningLocation gives
 * each one's XML token.
 */
public enum FootnotePositioningLocation
{
    BENEATH_TEXT,
    END_OF_DOCUMENT,
    PAGE_BOTTOM,
    END_OF_SECTION
}
