package com.syterel.office.word;

/**
 * Cryptographic provider type values; WordEnumUtil.xmlValueOfCryptographicProviderType gives each
 * one's XML token.
 */
public enum CryptographicProviderType
{
    AES,
    ANY
}
