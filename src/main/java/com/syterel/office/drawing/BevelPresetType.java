/*
 * Twelve bevel presets in alphabetical order, then NONE as the last constant.
 */
package com.syterel.office.drawing;

public enum BevelPresetType
{
	ANGLE, ART_DECO, CIRCLE, CONVEX, COOL_SLANT, CROSS, DIVOT, HARD_EDGE, RELAXED_INSET, RIBLET,
	SLOPE, SOFT_ROUND, NONE
}
