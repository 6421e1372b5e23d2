package com.syterel.office.word;

/**
 * Document protection type values; WordEnumUtil.xmlValueOfDocumentProtectionType gives each one's
 * XML token.
 */
public enum DocumentProtectionType
{
    COMMENTS,
    FORMS,
    READ_ONLY,
    TRACKED_CHANGES
}
