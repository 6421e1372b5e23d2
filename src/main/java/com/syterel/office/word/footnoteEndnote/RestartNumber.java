package com.syterel.office.word.footnoteEndnote;

/**
 * Restart number values; WordEnumUtil.xmlValueOfRestartNumber gives each one's XML token.
 */
public enum RestartNumber
{
    CONTINUOUS,
    EACH_PAGE,
    EACH_SECTION
}
