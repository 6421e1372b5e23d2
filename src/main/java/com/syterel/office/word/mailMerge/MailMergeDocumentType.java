package com.syterel.office.word.mailMerge;

/**
 * Mail merge document type values; WordEnumUtil.xmlValueOfMailMergeDocumentType gives each one's
 * XML token.
 */
public enum MailMergeDocumentType
{
    CATALOG,
    EMAIL,
    ENVELOPE,
    FAX,
    FORM_LETTER,
    MAILING_LABEL
}
