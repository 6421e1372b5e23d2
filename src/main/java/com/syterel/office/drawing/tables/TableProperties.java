/*
 * Holds table-wide options and writes them as a:tblPr: seven boolean flags, fills, and a style
 * given either as a full TableStyle or by id. copy duplicates everything, deep-copying the fills
 * and the style object, and clone delegates to it. isEmpty lets Table recognise the output of an
 * instance with nothing set, so the element can be left out.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Util;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.tableStyles.TableStyle;

public class TableProperties
{
	private boolean bandColumns;
	private boolean bandRows;
	private boolean firstColumn;
	private boolean firstRow;
	private boolean lastColumn;
	private boolean lastRow;
	private boolean rightToLeft;

	/**
	 * Used only when style is null; toString prefers the embedded style object over this id.
	 */
	private String styleId;

	private PictureFill pictureFill;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;
	private TableStyle style;

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return copy();
	}

	public TableProperties copy()
	{
		TableProperties copy = new TableProperties();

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

		if (style != null)
		{
			copy.style = style.copy();
		}

		copy.styleId = styleId;

		copy.bandColumns = bandColumns;
		copy.bandRows = bandRows;
		copy.firstColumn = firstColumn;
		copy.firstRow = firstRow;
		copy.lastColumn = lastColumn;
		copy.lastRow = lastRow;
		copy.rightToLeft = rightToLeft;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		// Flags are written only when true, each as ="1", in the order rtl, firstRow, firstCol,
		// lastRow, lastCol, bandRow, bandCol. False flags add nothing.
		if (rightToLeft)
		{
			xml += " rtl=\"1\"";
		}

		if (firstRow)
		{
			xml += " firstRow=\"1\"";
		}

		if (firstColumn)
		{
			xml += " firstCol=\"1\"";
		}

		if (lastRow)
		{
			xml += " lastRow=\"1\"";
		}

		if (lastColumn)
		{
			xml += " lastCol=\"1\"";
		}

		if (bandRows)
		{
			xml += " bandRow=\"1\"";
		}

		if (bandColumns)
		{
			xml += " bandCol=\"1\"";
		}

		xml = "<a:tblPr" + xml + ">";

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

		// A set style wins. The id element is written only as a fallback, with the id passed
		// through Util.escapeXml.
		if (style != null)
		{
			xml += style.toString();
		}
		else if (styleId != null)
		{
			xml += "<a:tableStyleId>" + Util.escapeXml(styleId) + "</a:tableStyleId>";
		}

		xml += "</a:tblPr>";

		return xml;
	}

	/**
	 * Matches only the exact string produced when no flag, fill, style or id is set. Any attribute
	 * or child makes it return false.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<a:tblPr></a:tblPr>"))
		{
			return true;
		}

		return false;
	}
}
