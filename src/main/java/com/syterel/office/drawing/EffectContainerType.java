/*
 * Effect container kinds, sibling or tree, with NONE as a further value.
 */
package com.syterel.office.drawing;

public enum EffectContainerType
{
	SIBLING, TREE, NONE
}
