package com.syterel.office.drawing;

/**
 * A child of a shape group. Each implementor overrides one of the two methods with its deep copy;
 * the other one hands over to it.
 */
public interface IGroupElement
{
	default IGroupElement copyElement()
	{
		return asGroupElement();
	}

	default IGroupElement asGroupElement()
	{
		return copyElement();
	}
}
