/*
 * Three constraint relationship constants, CHILD, DESCENDANT and SELF, with no extra data.
 */
package com.syterel.office.diagrams;

public enum ConstraintRelationship
{
	CHILD, DESCENDANT, SELF
}
