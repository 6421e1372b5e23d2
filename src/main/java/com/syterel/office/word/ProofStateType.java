package com.syterel.office.word;

/**
 * Proof state type values; WordEnumUtil.xmlValueOfProofStateType gives each one's XML token.
 */
public enum ProofStateType
{
    CLEAN,
    DIRTY
}
