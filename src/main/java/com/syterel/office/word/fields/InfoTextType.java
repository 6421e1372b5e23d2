package com.syterel.office.word.fields;

/**
 * Info text type values; WordEnumUtil.xmlValueOfInfoTextType gives each one's XML token.
 */
public enum InfoTextType
{
    AUTO_TEXT,
    LITERAL_TEXT
}
