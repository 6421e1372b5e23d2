package com.syterel.office.word.sections;

/**
 * Document grid type values; WordEnumUtil.xmlValueOfDocumentGridType gives each one's XML token.
 */
public enum DocumentGridType
{
    DEFAULT,
    LINE,
    LINE_AND_CHARACTER,
    CHARACTER
}
