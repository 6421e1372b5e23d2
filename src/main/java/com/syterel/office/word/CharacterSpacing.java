package com.syterel.office.word;

/**
 * Character spacing values; WordEnumUtil.xmlValueOfCharacterSpacing gives each one's XML token.
 */
public enum CharacterSpacing
{
    DO_NOT_COMPRESS,
    COMPRESS_PUNCTUATION,
    COMPRESS_PUNCTUATION_AND_JAPANESE_KANA
}
