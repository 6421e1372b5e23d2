/*
 * Ten kinds of unit, from English metric units to picas.
 */
package com.syterel.office;

public enum UnitType
{
	ENGLISH_METRIC_UNIT, PIXEL, POINT, INCH, PERCENTAGE, MILLIMETER, CENTIMETER, EM, EX, PICA
}
