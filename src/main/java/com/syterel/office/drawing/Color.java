package com.syterel.office.drawing;

/**
 * An element built around one color.
 */
public abstract class Color
{
	protected ColorChoice color;

	public abstract Color copyColor();
}
