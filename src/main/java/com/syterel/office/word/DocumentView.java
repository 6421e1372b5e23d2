package com.syterel.office.word;

/**
 * Document view values; WordEnumUtil.xmlValueOfDocumentView gives each one's XML token.
 */
public enum DocumentView
{
    PRINT,
    OUTLINE,
    MASTER_PAGES,
    DRAFT,
    WEB
}
