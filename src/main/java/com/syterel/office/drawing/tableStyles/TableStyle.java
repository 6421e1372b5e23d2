/*
 * Forms the root of the table style tree, holding an id, a name, a background, a whole-table part
 * and twelve region parts covering bands, first and last rows and columns, and corner cells.
 * copy() walks every child through its own copy(). toString() escapes the two attributes and
 * concatenates each child's XML inside an a:tblStyle element. Each region and the whole-table part
 * hold the same cell style and text style pair, so they share TableCellStyle and
 * TableCellTextStyle serialization.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.Util;

public class TableStyle 
{
	private Band1Horizontal band1Horizontal;
	private Band1Vertical band1Vertical;
	private Band2Horizontal band2Horizontal;
	private Band2Vertical band2Vertical;
	private FirstColumn firstColumn;
	private FirstRow firstRow;	
	private LastColumn lastColumn;
	private LastRow lastRow;
	private NortheastCell northeastCell;
	private NorthwestCell northwestCell;
	private SoutheastCell southeastCell;
	private SouthwestCell southwestCell;
	/**
	 * styleId and styleName become XML attributes, and either may be null, which drops that
	 * attribute.
	 */
	private String styleId;
	private String styleName;
	private TableBackground background;
	private WholeTable wholeTable;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public TableStyle copy()
	{		
		// Every child part is copied one by one, so the new style holds its own part objects,
		// while the id and name strings are shared as they are.
		TableStyle copy = new TableStyle();
		
		if(band1Horizontal != null)
		{
			copy.band1Horizontal = band1Horizontal.copy();
		}
		
		if(band1Vertical != null)
		{
			copy.band1Vertical = band1Vertical.copy();
		}
		
		if(band2Horizontal != null)
		{
			copy.band2Horizontal = band2Horizontal.copy();
		}
		
		if(band2Vertical != null)
		{
			copy.band2Vertical = band2Vertical.copy();
		}
		
		if(firstColumn != null)
		{
			copy.firstColumn = firstColumn.copy();
		}
		
		if(firstRow != null)
		{
			copy.firstRow = firstRow.copy();
		}
		
		if(lastColumn != null)
		{
			copy.lastColumn = lastColumn.copy();
		}
		
		if(lastRow != null)
		{
			copy.lastRow = lastRow.copy();
		}
		
		if(northeastCell != null)
		{
			copy.northeastCell = northeastCell.copy();
		}
		
		if(northwestCell != null)
		{
			copy.northwestCell = northwestCell.copy();
		}
		
		if(southeastCell != null)
		{
			copy.southeastCell = southeastCell.copy();
		}
		
		if(southwestCell != null)
		{
			copy.southwestCell = southwestCell.copy();
		}
		
		if(background != null)
		{
			copy.background = background.copy();
		}
		
		if(wholeTable != null)
		{
			copy.wholeTable = wholeTable.copy();
		}
		
		copy.styleId = styleId;
		copy.styleName = styleName;
		
		return copy;
	}

	@Override
	public String toString() 
	{
		String styleIdAsString = "";
		String styleNameAsString = "";
		
		// Values pass through Util.escapeXml before being placed in double quotes, so characters
		// such as & or " in an id or name do not break the attribute.
		if(styleId != null)
		{
			styleIdAsString += " styleId=\"" + Util.escapeXml(styleId) + "\"";
		}

		if(styleName != null)
		{
			styleNameAsString += " styleName=\"" + Util.escapeXml(styleName) + "\"";
		}

		String text = "<a:tblStyle" + styleIdAsString + styleNameAsString + ">";
		
		// Children are written in a fixed order: background, whole table, horizontal bands,
		// vertical bands, last column, first column, last row, southeast and southwest cells,
		// first row, northeast and northwest cells. Keep this sequence when adding parts rather
		// than following field order.
		if(background != null)
		{
			text += background.toString();
		}
		
		if(wholeTable != null)
		{
			text += wholeTable.toString();
		}
		
		if(band1Horizontal != null)
		{
			text += band1Horizontal.toString();
		}
		
		if(band2Horizontal != null)
		{
			text += band2Horizontal.toString();
		}
		
		if(band1Vertical != null)
		{
			text += band1Vertical.toString();
		}
		
		if(band2Vertical != null)
		{
			text += band2Vertical.toString();
		}
		
		if(lastColumn != null)
		{
			text += lastColumn.toString();
		}
		
		if(firstColumn != null)
		{
			text += firstColumn.toString();
		}
		
		if(lastRow != null)
		{
			text += lastRow.toString();
		}
		
		if(southeastCell != null)
		{
			text += southeastCell.toString();
		}
		
		if(southwestCell != null)
		{
			text += southwestCell.toString();
		}
		
		if(firstRow != null)
		{
			text += firstRow.toString();
		}
		
		if(northeastCell != null)
		{
			text += northeastCell.toString();
		}
		
		if(northwestCell != null)
		{
			text += northwestCell.toString();
		}
		
		text += "</a:tblStyle>";
		
		return text;
	}
}
