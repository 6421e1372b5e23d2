/*
 * Eight directions for a light rig, with NONE as a ninth value.
 */
package com.syterel.office.drawing;

public enum LightRigDirection
{
	BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, RIGHT, TOP, TOP_LEFT, TOP_RIGHT, NONE
}
