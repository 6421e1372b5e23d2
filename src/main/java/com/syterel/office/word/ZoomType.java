package com.syterel.office.word;

/**
 * Zoom type values; WordEnumUtil.xmlValueOfZoomType gives each one's XML token.
 */
public enum ZoomType
{
    BEST_FIT,
    FULL_PAGE,
    TEXT_FIT
}
