package com.syterel.office.word;

/**
 * Text effect values; WordEnumUtil.xmlValueOfTextEffect gives each one's XML token.
 */
public enum TextEffect
{
    BLACK_DASHED_LINE,
    LIGHTS,
    BLINKING_BACKGROUND,
    MARCHING_RED_ANTS,
    SHIMMER,
    SPARKLING_LIGHTS
}
