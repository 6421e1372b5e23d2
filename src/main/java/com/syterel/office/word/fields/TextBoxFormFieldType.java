package com.syterel.office.word.fields;

/**
 * Text box form field type values; WordEnumUtil.xmlValueOfTextBoxFormFieldType gives each one's XML
 * token.
 */
public enum TextBoxFormFieldType
{
    CALCULATED,
    CURRENT_DATE,
    CURRENT_TIME,
    DATE,
    NUMBER,
    REGULAR
}
