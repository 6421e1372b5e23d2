package com.syterel.office.word;

/**
 * Cryptographic algorithm class values; WordEnumUtil.xmlValueOfCryptographicAlgorithmClass gives
 * each one's XML token.
 */
public enum CryptographicAlgorithmClass
{
    HASHING
}
