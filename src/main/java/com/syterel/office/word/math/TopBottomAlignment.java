package com.syterel.office.word.math;

/**
 * Top bottom alignment values; WordEnumUtil.xmlValueOfTopBottomAlignment gives each one's XML
 * token.
 */
public enum TopBottomAlignment
{
    TOP,
    BOTTOM
}
