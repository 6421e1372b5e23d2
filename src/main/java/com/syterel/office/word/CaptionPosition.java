package com.syterel.office.word;

/**
 * Caption position values; WordEnumUtil.xmlValueOfCaptionPosition gives each one's XML token.
 */
public enum CaptionPosition
{
    ABOVE,
    BELOW,
    LEFT,
    RIGHT
}
