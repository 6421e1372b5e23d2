package com.syterel.office.drawing;

/**
 * Takes the fill of the enclosing group. Written as a:grpFill.
 */
public class GroupFill implements IFill
{
	public GroupFill()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupFill copy()
	{
		GroupFill copy = new GroupFill();

		return copy;
	}

	@Override
	public String toString()
	{
		return "<a:grpFill/>";
	}
}
