/*
 * Nine indent levels, numbered LEVEL_0 through LEVEL_8 starting from zero.
 */
package com.syterel.office.drawing;

public enum TextIndentLevelType
{
	LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8
}
