/*
 * Two direction constants, NORMAL and REVERSED, with no fields or methods.
 */
package com.syterel.office.diagrams;

public enum Direction
{
	NORMAL, REVERSED
}
