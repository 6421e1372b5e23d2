/*
 * Gathers the layout settings of a text body (rotation, overflow, vertical text, wrapping, insets,
 * columns, anchoring, warp, autofit and 3D) and writes them as one a:bodyPr element. toString
 * appends an attribute for each set value and closes the start tag. It then appends the optional
 * children (warp, autofit, scene, shape) in that order before the end tag. copy assigns enums and
 * numbers directly and duplicates present child objects through their own copy methods.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Body properties of a text body, written as a:bodyPr. NONE, null, false and Integer.MIN_VALUE
 * leave an attribute or child out; insets are written in EMUs.
 */
public class TextBodyProperties
{
	/**
	 * Integer.MIN_VALUE is the unset marker for rotation and columnCount, since toString writes
	 * them only when greater than it. Any other int, including zero or a negative, is written as
	 * it is.
	 */
	private int rotation = Integer.MIN_VALUE;
	private TextVerticalOverflowType verticalOverflow = TextVerticalOverflowType.NONE;
	private TextHorizontalOverflowType horizontalOverflow = TextHorizontalOverflowType.NONE;
	private VerticalTextType verticalText = VerticalTextType.NONE;
	private TextWrappingType wrap = TextWrappingType.NONE;
	/**
	 * A null inset leaves its attribute out rather than writing zero for that side.
	 */
	private Unit leftInset;
	private Unit topInset;
	private Unit rightInset;
	private Unit bottomInset;
	private int columnCount = Integer.MIN_VALUE;
	private TextAnchoringType anchoring = TextAnchoringType.NONE;
	private boolean anchorCenter;
	private boolean upright;
	/**
	 * Written as a:prstTxWarp when set.
	 */
	private TextShapeType textWarp = TextShapeType.NONE;
	private NormalAutoFit normalAutoFit;
	private Scene3D scene3d;
	private Shape3D shape3d;

	public TextBodyProperties()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextBodyProperties copy()
	{
		TextBodyProperties copy = new TextBodyProperties();
		copy.rotation = rotation;
		copy.verticalOverflow = verticalOverflow;
		copy.horizontalOverflow = horizontalOverflow;
		copy.verticalText = verticalText;
		copy.wrap = wrap;
		copy.leftInset = leftInset != null ? leftInset.copy() : null;
		copy.topInset = topInset != null ? topInset.copy() : null;
		copy.rightInset = rightInset != null ? rightInset.copy() : null;
		copy.bottomInset = bottomInset != null ? bottomInset.copy() : null;
		copy.columnCount = columnCount;
		copy.anchoring = anchoring;
		copy.anchorCenter = anchorCenter;
		copy.upright = upright;
		copy.textWarp = textWarp;
		copy.normalAutoFit = normalAutoFit != null ? normalAutoFit.copy() : null;
		copy.scene3d = scene3d != null ? scene3d.copy() : null;
		copy.shape3d = shape3d != null ? shape3d.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:bodyPr";

		if (rotation > Integer.MIN_VALUE)
		{
			s += " rot=\"" + rotation + "\"";
		}

		if (verticalOverflow != TextVerticalOverflowType.NONE)
		{
			s += " vertOverflow=\"" + DrawingEnumUtil.textVerticalOverflowToString(verticalOverflow) + "\"";
		}

		if (horizontalOverflow != TextHorizontalOverflowType.NONE)
		{
			s += " horzOverflow=\"" + DrawingEnumUtil.textHorizontalOverflowToString(horizontalOverflow) + "\"";
		}

		if (verticalText != VerticalTextType.NONE)
		{
			s += " vert=\"" + DrawingEnumUtil.verticalTextToString(verticalText) + "\"";
		}

		if (wrap != TextWrappingType.NONE)
		{
			s += " wrap=\"" + DrawingEnumUtil.textWrappingToString(wrap) + "\"";
		}

		if (leftInset != null)
		{
			s += " lIns=\"" + leftInset.toEmu() + "\"";
		}

		if (topInset != null)
		{
			s += " tIns=\"" + topInset.toEmu() + "\"";
		}

		if (rightInset != null)
		{
			s += " rIns=\"" + rightInset.toEmu() + "\"";
		}

		if (bottomInset != null)
		{
			s += " bIns=\"" + bottomInset.toEmu() + "\"";
		}

		if (columnCount > Integer.MIN_VALUE)
		{
			s += " numCol=\"" + columnCount + "\"";
		}

		if (anchoring != TextAnchoringType.NONE)
		{
			s += " anchor=\"" + DrawingEnumUtil.textAnchoringToString(anchoring) + "\"";
		}

		// Both booleans are written only as "1" when true; false writes nothing rather than "0".
		if (anchorCenter)
		{
			s += " anchorCtr=\"1\"";
		}

		if (upright)
		{
			s += " upright=\"1\"";
		}

		// The start tag is always closed with ">" and followed by an end tag. So an instance with
		// nothing set writes "<a:bodyPr></a:bodyPr>" rather than a self-closing element.
		s += ">";

		if (textWarp != TextShapeType.NONE)
		{
			// The warp preset is written with an empty a:avLst, so no adjust values are carried
			// for the chosen shape.
			s += "<a:prstTxWarp prst=\"" + DrawingEnumUtil.textShapeToString(textWarp) + "\"><a:avLst/></a:prstTxWarp>";
		}

		if (normalAutoFit != null)
		{
			s += normalAutoFit.toString();
		}

		if (scene3d != null)
		{
			s += scene3d.toString();
		}

		if (shape3d != null)
		{
			s += shape3d.toString();
		}

		return s + "</a:bodyPr>";
	}
}
