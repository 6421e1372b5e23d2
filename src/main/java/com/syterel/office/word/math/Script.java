package com.syterel.office.word.math;

/**
 * Script values; WordEnumUtil.xmlValueOfScript gives each one's XML token.
 */
public enum Script
{
    DOUBLE_STRUCK,
    FRAKTUR,
    MONOSPACE,
    ROMAN,
    SANS_SERIF,
    SCRIPT
}
