package com.syterel.office.word.customMarkup;

/**
 * Date mapping type values; WordEnumUtil.xmlValueOfDateMappingType gives each one's XML token.
 */
public enum DateMappingType
{
    DATE,
    DATE_TIME,
    TEXT
}
