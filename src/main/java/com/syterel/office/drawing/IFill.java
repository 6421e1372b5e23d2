package com.syterel.office.drawing;

/**
 * A fill that a format scheme can list: solid, gradient, pattern, picture, group or no fill.
 */
public interface IFill
{
}
