/*
 * Describes the horizontal placement of an anchored object and writes it as a wp:positionH
 * element, using an optional reference frame, an alignment and an offset. copy duplicates the
 * offset and reuses the enum values.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class HorizontalPositioning
{
	private Unit offset;
	/**
	 * NONE marks an unset value. relativeFrom NONE drops the relativeFrom attribute, and alignment
	 * NONE drops the wp:align child.
	 */
	private HorizontalRelativePositioning relativeFrom = HorizontalRelativePositioning.NONE;
	private RelativeHorizontalAlignment alignment = RelativeHorizontalAlignment.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public HorizontalPositioning copy()
	{
		HorizontalPositioning copy = new HorizontalPositioning();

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
		String elementString = "<wp:positionH" + (relativeFrom != HorizontalRelativePositioning.NONE ? " relativeFrom=\"" + WordEnumUtil.xmlValueOfHorizontalRelativePositioning(relativeFrom) + "\"" : "") + ">";

		if (alignment != RelativeHorizontalAlignment.NONE)
		{
			elementString += "<wp:align>" + WordEnumUtil.xmlValueOfRelativeHorizontalAlignment(alignment) + "</wp:align>";
		}

		// If both alignment and offset are set, both children are written, with wp:align first.
		// The offset is written as an EMU number.
		if (offset != null)
		{
			elementString += "<wp:posOffset>" + offset.toEmu() + "</wp:posOffset>";
		}

		elementString += "</wp:positionH>";

		return elementString;
	}
}
