package com.syterel.office;

/**
 * An element that can stand in a document's content, such as an inline or anchored drawing.
 */
public interface IContentElement
{
}
