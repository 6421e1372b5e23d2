package com.syterel.office;

/**
 * A picture element: pic:pic, a:pic or cdr:pic.
 */
public interface IPicture
{
}
