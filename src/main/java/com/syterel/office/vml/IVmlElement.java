package com.syterel.office.vml;

/**
 * Any VML element.
 */
public interface IVmlElement
{
	IVmlElement cloneVmlElement();
}
