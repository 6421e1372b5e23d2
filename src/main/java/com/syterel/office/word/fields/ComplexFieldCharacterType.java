package com.syterel.office.word.fields;

/**
 * Complex field character type values; WordEnumUtil.xmlValueOfComplexFieldCharacterType gives each
 * one's XML token.
 */
public enum ComplexFieldCharacterType
{
    START,
    END,
    SEPARATOR
}
