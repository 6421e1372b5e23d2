/*
 * Describes the vertical placement of an anchored object and writes it as a wp:positionV element,
 * using an optional reference frame, an alignment and an offset. copy duplicates the offset and
 * reuses the enum values.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class VerticalPositioning
{
	private Unit offset;
	/**
	 * NONE means unset. relativeFrom NONE omits the relativeFrom attribute, and alignment NONE
	 * omits the wp:align child.
	 */
	private VerticalRelativePositioning relativeFrom = VerticalRelativePositioning.NONE;
	private RelativeVerticalAlignment alignment = RelativeVerticalAlignment.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public VerticalPositioning copy()
	{
		VerticalPositioning copy = new VerticalPositioning();

		if (offset != null)
		{
			copy.offset = offset.copy();
		}

		copy.alignment = alignment;
		copy.relativeFrom = relativeFrom;

		return copy;
	}

	@Override
	public String toString()
	{
		String elementString = "<wp:positionV" + (relativeFrom != VerticalRelativePositioning.NONE ? " relativeFrom=\"" + WordEnumUtil.xmlValueOfVerticalRelativePositioning(relativeFrom) + "\"" : "") + ">";

		if (alignment != RelativeVerticalAlignment.NONE)
		{
			elementString += "<wp:align>" + WordEnumUtil.xmlValueOfRelativeVerticalAlignment(alignment) + "</wp:align>";
		}

		// When alignment and offset are both set, both children are written, with align first. The
		// offset is written in EMUs.
		if (offset != null)
		{
			elementString += "<wp:posOffset>" + offset.toEmu() + "</wp:posOffset>";
		}

		elementString += "</wp:positionV>";

		return elementString;
	}
}
