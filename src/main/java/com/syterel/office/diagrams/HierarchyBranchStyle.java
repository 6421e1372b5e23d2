/*
 * Five hierarchy branch styles in alphabetical order, with no NONE member.
 */
package com.syterel.office.diagrams;

public enum HierarchyBranchStyle
{
	HANGING, INITIAL, LEFT, RIGHT, STANDARD
}
