package com.syterel.office.word;

/**
 * Document type values; WordEnumUtil.xmlValueOfDocumentType gives each one's XML token.
 */
public enum DocumentType
{
    EMAIL,
    LETTER
}
