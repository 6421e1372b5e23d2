package com.syterel.office.word;

/**
 * Textbox tight wrap values; WordEnumUtil.xmlValueOfTextboxTightWrap gives each one's XML token.
 */
public enum TextboxTightWrap
{
    ALL_LINES,
    FIRST_AND_LAST_LINE,
    FIRST_LINE_ONLY,
    LAST_LINE_ONLY
}
