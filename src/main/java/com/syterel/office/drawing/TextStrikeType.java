/*
 * Strike constants, where NO_STRIKE and NONE are separate members.
 */
package com.syterel.office.drawing;

public enum TextStrikeType
{
	DOUBLE_STRIKE, NO_STRIKE, SINGLE_STRIKE, NONE
}
