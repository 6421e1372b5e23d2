package com.syterel.office.word;

/**
 * Cryptographic algorithm type values; WordEnumUtil.xmlValueOfCryptographicAlgorithmType gives each
 * one's XML token.
 */
public enum CryptographicAlgorithmType
{
    ANY
}
