package com.syterel.office.word.customMarkup;

/**
 * Locking type values; WordEnumUtil.xmlValueOfLockingType gives each one's XML token.
 */
public enum LockingType
{
    CONTENT,
    STRUCTURED_DOCUMENT_TAG_AND_CONTENT,
    STRUCTURED_DOCUMENT_TAG,
    UNLOCKED
}
