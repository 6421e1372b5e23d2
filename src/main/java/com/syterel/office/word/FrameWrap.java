package com.syterel.office.word;

/**
 * Frame wrap values; WordEnumUtil.xmlValueOfFrameWrap gives each one's XML token.
 */
public enum FrameWrap
{
    AROUND,
    AUTO,
    NOT_BESIDE,
    THROUGH,
    TIGHT
}
