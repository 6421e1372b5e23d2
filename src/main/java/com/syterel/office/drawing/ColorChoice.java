package com.syterel.office.drawing;

/**
 * One color model element (a:srgbClr, a:schemeClr, a:sysClr, a:prstClr, ...), written by its
 * subclass's toString.
 */
public abstract class ColorChoice
{
	public abstract ColorChoice copy();
}
