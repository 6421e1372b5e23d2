/*
 * Four blip compression types in alphabetical order, with NONE as the last constant.
 */
package com.syterel.office.drawing;

public enum BlipCompressionType
{
	EMAIL, HIGH_QUALITY_PRINTING, PRINTING, SCREEN_VIEWING, NONE
}
