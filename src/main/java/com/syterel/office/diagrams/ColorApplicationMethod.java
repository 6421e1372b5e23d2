/*
 * Three color application methods as plain constants: CYCLE, REPEAT and SPAN.
 */
package com.syterel.office.diagrams;

public enum ColorApplicationMethod
{
	CYCLE, REPEAT, SPAN
}
