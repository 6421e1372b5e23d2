package com.syterel.office.word.footnoteEndnote;

/**
 * Footnote endnote type values; WordEnumUtil.xmlValueOfFootnoteEndnoteType gives each one's XML
 * token.
 */
public enum FootnoteEndnoteType
{
    CONTINUATION_NOTICE_SEPARATOR,
    CONTINUATION_SEPARATOR,
    NORMAL,
    SEPARATOR
}
