/*
 * Wraps optional frame locking in a wp:cNvGraphicFramePr element. toString always produces that
 * element, even when it is empty.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.GraphicFrameLocking;

public final class GraphicFrameProperties
{
	private GraphicFrameLocking locking;
	
	@Override
	protected final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	GraphicFrameProperties()
	{
		
	}

	protected final GraphicFrameProperties copy()
	{
		GraphicFrameProperties copy = new GraphicFrameProperties();

		if (locking != null)
		{
			copy.locking = locking.copy();
		}

		return copy;
	}

	@Override
	public final String toString()
	{
		String elementString = "<wp:cNvGraphicFramePr>";

		if (locking != null)
		{
			elementString += locking.toString();
		}

		elementString += "</wp:cNvGraphicFramePr>";

		return elementString;
	}

	/**
	 * Matches the output produced when locking is null, so Anchor and Inline can leave the empty
	 * element out.
	 */
	static boolean isEmpty(String value)
	{
		return value.equals("<wp:cNvGraphicFramePr></wp:cNvGraphicFramePr>");
	}
}
