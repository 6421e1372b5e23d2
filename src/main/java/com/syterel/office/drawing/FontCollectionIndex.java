/*
 * Major or minor font collection choices, with NONE as a further value.
 */
package com.syterel.office.drawing;

public enum FontCollectionIndex
{
	MAJOR, MINOR, NONE
}
