package com.syterel.office;

/**
 * FALSE means unset (the attribute is left out), TRUE writes "1" and OFF writes "0".
 */
public enum ExtendedBoolean
{
	TRUE, FALSE, OFF
}
