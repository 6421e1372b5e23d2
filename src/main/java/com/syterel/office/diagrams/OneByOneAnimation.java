/*
 * Three one-by-one animation constants, ending with DISABLE_ONE_BY_ONE.
 */
package com.syterel.office.diagrams;

public enum OneByOneAnimation
{
	BY_BRANCH_ONE_BY_ONE, ONE_BY_ONE, DISABLE_ONE_BY_ONE
}
