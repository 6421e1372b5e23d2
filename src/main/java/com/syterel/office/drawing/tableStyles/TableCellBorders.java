/*
 * Groups up to eight cell borders: four edges, the inside horizontal and vertical lines, and two
 * diagonals. copy() runs each non-null border through its own copy(). toString() wraps the present
 * borders in an a:tcBdr element in a fixed order.
 */
package com.syterel.office.drawing.tableStyles;

public class TableCellBorders 
{
	private BottomBorder bottom;
	private InsideHorizontalBorder insideHorizontal;
	private InsideVerticalBorder insideVertical;
	private LeftBorder left;
	private RightBorder right;
	private TopLeftBottomRightDiagonalBorder diagonalDown;
	private TopBorder top;
	private TopRightBottomLeftDiagonalBorder diagonalUp;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableCellBorders copy()
	{		
		// The copy starts with every border null and fills in only those set here, so an absent
		// border stays absent.
		TableCellBorders copy = new TableCellBorders();
		
		if(bottom != null)
		{
			copy.bottom = bottom.copy();
		}
		
		if(insideHorizontal != null)
		{
			copy.insideHorizontal = insideHorizontal.copy();
		}
		
		if(insideVertical != null)
		{
			copy.insideVertical = insideVertical.copy();
		}
		
		if(left != null)
		{
			copy.left = left.copy();
		}
		
		if(right != null)
		{
			copy.right = right.copy();
		}
		
		if(diagonalDown != null)
		{
			copy.diagonalDown = diagonalDown.copy();
		}
		
		if(top != null)
		{
			copy.top = top.copy();
		}
		
		if(diagonalUp != null)
		{
			copy.diagonalUp = diagonalUp.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Borders are written left, right, top, bottom, inside horizontal, inside vertical, then
		// diagonalDown and diagonalUp, which differs from the field order. For example, with only
		// top and left set, left is written first.
		String text = "<a:tcBdr>";

		if(left != null)
		{
			text += left.toString();
		}
		
		if(right != null)
		{
			text += right.toString();
		}
		
		if(top != null)
		{
			text += top.toString();
		}
		
		if(bottom != null)
		{
			text += bottom.toString();
		}
		
		if(insideHorizontal != null)
		{
			text += insideHorizontal.toString();
		}
		
		if(insideVertical != null)
		{
			text += insideVertical.toString();
		}
		
		if(diagonalDown != null)
		{
			text += diagonalDown.toString();
		}
		
		if(diagonalUp != null)
		{
			text += diagonalUp.toString();
		}
		
		text += "</a:tcBdr>";
		
		return text;
	}
}
