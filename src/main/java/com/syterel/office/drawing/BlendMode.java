/*
 * Five blend modes in alphabetical order, with NONE added as the last constant.
 */
package com.syterel.office.drawing;

public enum BlendMode
{
	DARKEN, LIGHTEN, MULTIPLY, OVERLAY, SCREEN, NONE
}
