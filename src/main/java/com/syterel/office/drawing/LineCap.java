/*
 * Line cap styles; LineProperties leaves the cap attribute out for NONE.
 */
package com.syterel.office.drawing;

public enum LineCap
{
	FLAT, ROUND, SQUARE, NONE
}
