/*
 * Three text caps constants: ALL, SMALL and NONE.
 */
package com.syterel.office.drawing;

public enum TextCapsType
{
	ALL, SMALL, NONE
}
