package com.syterel.office.word;

/**
 * Glossary document entry type values; WordEnumUtil.xmlValueOfGlossaryDocumentEntryType gives each
 * one's XML token.
 */
public enum GlossaryDocumentEntryType
{
    AUTOMATICALLY_REPLACE_NAME_WITH_CONTENT,
    STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT,
    FORM_FIELD_HELP_TEXT,
    NORMAL,
    AUTO_CORRECT_ENTRY,
    AUTO_TEXT_USER_INTERFACE_ENTRY
}
