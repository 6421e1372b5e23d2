package com.syterel.office.word;

/**
 * Insertion behavior values; WordEnumUtil.xmlValueOfInsertionBehavior gives each one's XML token.
 */
public enum InsertionBehavior
{
    CONTENT,
    PARAGRAPH,
    PAGE
}
