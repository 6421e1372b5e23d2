package com.syterel.office.word;

/**
 * Proofing error type values; WordEnumUtil.xmlValueOfProofingErrorType gives each one's XML token.
 */
public enum ProofingErrorType
{
    GRAMMATICAL_ERROR_END,
    GRAMMATICAL_ERROR_START,
    SPELLING_ERROR_END,
    SPELLING_ERROR_START
}
