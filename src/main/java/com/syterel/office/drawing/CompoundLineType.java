/*
 * Five compound line types in alphabetical order, then NONE, whose ordinal is therefore five.
 */
package com.syterel.office.drawing;

public enum CompoundLineType
{
	DOUBLE, SINGLE, THICK_THIN_DOUBLE, THIN_THICK_DOUBLE, THIN_THICK_THIN_TRIPLE, NONE
}
