/*
 * Declares three fixed animation level constants for the diagrams package.
 */
package com.syterel.office.diagrams;

public enum AnimationLevel
{
	FROM_CENTER, BY_LEVEL, DISABLE_LEVEL_AT_ONCE
}
