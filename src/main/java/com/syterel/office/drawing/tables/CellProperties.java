/*
 * Holds the formatting of one table cell and writes it as an a:tcPr element: margins, text
 * direction, anchoring, overflow, six border lines and six fill kinds. Unset values are kept as
 * sentinels: Integer.MIN_VALUE for margins, NONE for the enums and null for objects. toString
 * writes only what differs from them. copy reproduces every field, copying each non-null border
 * and fill through its own copy method, and clone delegates to copy.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.BottomBorderLine;
import com.syterel.office.drawing.BottomLeftToTopRightBorderLine;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.LeftBorderLine;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.RightBorderLine;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.TextAnchoringType;
import com.syterel.office.drawing.TextHorizontalOverflowType;
import com.syterel.office.drawing.TopBorderLine;
import com.syterel.office.drawing.TopLeftToBottomRightBorderLine;
import com.syterel.office.drawing.VerticalTextType;

public class CellProperties
{
	/**
	 * When true, toString adds anchorCtr="1"; false adds nothing.
	 */
	private boolean anchorCenter;

	private TextAnchoringType anchoring;

	private TextHorizontalOverflowType horizontalOverflow;

	private int bottomMargin;
	private int leftMargin;
	private int rightMargin;
	private int topMargin;

	private VerticalTextType verticalText;

	private BottomBorderLine bottomBorderLine;
	private BottomLeftToTopRightBorderLine bottomLeftToTopRightBorderLine;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private LeftBorderLine leftBorderLine;
	private NoFill noFill;
	private PatternFill patternFill;
	private PictureFill pictureFill;
	private RightBorderLine rightBorderLine;
	private SolidFill solidFill;
	private TopBorderLine topBorderLine;
	private TopLeftToBottomRightBorderLine topLeftToBottomRightBorderLine;

	public CellProperties()
	{
		anchoring = TextAnchoringType.NONE;
		horizontalOverflow = TextHorizontalOverflowType.NONE;

		// Integer.MIN_VALUE means the margin is unset, so no marL, marR, marT or marB attribute is
		// written. Any larger value, zero or negative included, is written as is.
		bottomMargin = Integer.MIN_VALUE;
		leftMargin = Integer.MIN_VALUE;
		rightMargin = Integer.MIN_VALUE;
		topMargin = Integer.MIN_VALUE;

		verticalText = VerticalTextType.NONE;
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public CellProperties copy()
	{
		// The new instance starts with the constructor's sentinels, which the scalar assignments
		// below then overwrite.
		CellProperties copy = new CellProperties();

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}

		if (groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (bottomBorderLine != null)
		{
			copy.bottomBorderLine = bottomBorderLine.copy();
		}

		if (bottomLeftToTopRightBorderLine != null)
		{
			copy.bottomLeftToTopRightBorderLine = bottomLeftToTopRightBorderLine.copy();
		}

		if (leftBorderLine != null)
		{
			copy.leftBorderLine = leftBorderLine.copy();
		}

		if (rightBorderLine != null)
		{
			copy.rightBorderLine = rightBorderLine.copy();
		}

		if (topBorderLine != null)
		{
			copy.topBorderLine = topBorderLine.copy();
		}

		if (topLeftToBottomRightBorderLine != null)
		{
			copy.topLeftToBottomRightBorderLine = topLeftToBottomRightBorderLine.copy();
		}

		// Enum constants and primitives are assigned directly; only the object-valued borders and
		// fills above go through copy.
		copy.anchoring = anchoring;
		copy.anchorCenter = anchorCenter;
		copy.horizontalOverflow = horizontalOverflow;
		copy.bottomMargin = bottomMargin;
		copy.leftMargin = leftMargin;
		copy.rightMargin = rightMargin;
		copy.topMargin = topMargin;
		copy.verticalText = verticalText;

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes are written in the fixed order marL, marR, marT, marB, vert, anchor,
		// anchorCtr, horzOverflow. For example, leftMargin 100 with everything else unset gives
		// <a:tcPr marL="100"> before the children.
		String xml = "";

		if (leftMargin > Integer.MIN_VALUE)
		{
			xml += " marL=\"" + leftMargin + "\"";
		}

		if (rightMargin > Integer.MIN_VALUE)
		{
			xml += " marR=\"" + rightMargin + "\"";
		}

		if (topMargin > Integer.MIN_VALUE)
		{
			xml += " marT=\"" + topMargin + "\"";
		}

		if (bottomMargin > Integer.MIN_VALUE)
		{
			xml += " marB=\"" + bottomMargin + "\"";
		}

		// The enum-to-text mapping comes from DrawingEnumUtil; NONE is skipped here, so the helper
		// is only called for set values.
		if (verticalText != VerticalTextType.NONE)
		{
			xml += " vert=\"" + DrawingEnumUtil.verticalTextToString(verticalText) + "\"";
		}

		if (anchoring != TextAnchoringType.NONE)
		{
			xml += " anchor=\"" + DrawingEnumUtil.textAnchoringToString(anchoring) + "\"";
		}

		if (anchorCenter)
		{
			xml += " anchorCtr=\"1\"";
		}

		if (horizontalOverflow != TextHorizontalOverflowType.NONE)
		{
			xml += " horzOverflow=\"" + DrawingEnumUtil.textHorizontalOverflowToString(horizontalOverflow) + "\"";
		}

		// With every field unset the result is the bare pair <a:tcPr></a:tcPr>, which
		// Cell.toString still writes.
		xml = "<a:tcPr" + xml + ">";

		// Children follow the attributes: borders left, right, top and bottom, then the two
		// diagonals, then the fills. Each null field is skipped.
		if (leftBorderLine != null)
		{
			xml += leftBorderLine.toString();
		}

		if (rightBorderLine != null)
		{
			xml += rightBorderLine.toString();
		}

		if (topBorderLine != null)
		{
			xml += topBorderLine.toString();
		}

		if (bottomBorderLine != null)
		{
			xml += bottomBorderLine.toString();
		}

		if (topLeftToBottomRightBorderLine != null)
		{
			xml += topLeftToBottomRightBorderLine.toString();
		}

		if (bottomLeftToTopRightBorderLine != null)
		{
			xml += bottomLeftToTopRightBorderLine.toString();
		}

		// Nothing stops several fill fields being set at once. Each non-null one is appended in
		// the order none, solid, gradient, picture, pattern, group.
		if (noFill != null)
		{
			xml += noFill.toString();
		}

		if (solidFill != null)
		{
			xml += solidFill.toString();
		}

		if (gradientFill != null)
		{
			xml += gradientFill.toString();
		}

		if (pictureFill != null)
		{
			xml += pictureFill.toString();
		}

		if (patternFill != null)
		{
			xml += patternFill.toString();
		}

		if (groupFill != null)
		{
			xml += groupFill.toString();
		}

		xml += "</a:tcPr>";

		return xml;
	}
}
