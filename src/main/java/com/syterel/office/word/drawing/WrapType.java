package com.syterel.office.word.drawing;

/**
 * Base of the wrap elements of a floating drawing (square, tight, through, top and bottom).
 */
public abstract class WrapType
{
	/**
	 * Returns a deep copy that keeps the concrete wrap type.
	 */
	public abstract WrapType copyWrapType();
}
