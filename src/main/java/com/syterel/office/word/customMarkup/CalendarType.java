package com.syterel.office.word.customMarkup;

/**
 * Calendar type values; WordEnumUtil.xmlValueOfCalendarType gives each one's XML token.
 */
public enum CalendarType
{
    GREGORIAN,
    GREGORIAN_TRANSLITERATED_ENGLISH,
    GREGORIAN_TRANSLITERATED_FRENCH,
    HEBREW,
    HIJRI,
    JAPANESE_EMPEROR_ERA,
    KOREAN_TANGUN_ERA,
    SAKA_ERA,
    TAIWAN,
    THAI
}
