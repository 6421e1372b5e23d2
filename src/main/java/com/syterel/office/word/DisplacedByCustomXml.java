package com.syterel.office.word;

/**
 * Displaced by custom xml values; WordEnumUtil.xmlValueOfDisplacedByCustomXml gives each one's XML
 * token.
 */
public enum DisplacedByCustomXml
{
    NEXT,
    PREVIOUS
}
