/*
 * Has no state: copy returns a new instance and toString always gives the same empty a:noFill
 * element.
 */
package com.syterel.office.drawing;

/**
 * No fill. Written as a:noFill.
 */
public class NoFill implements IFill
{
	public NoFill()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public NoFill copy()
	{
		NoFill copy = new NoFill();

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:noFill/>";
	}
}
