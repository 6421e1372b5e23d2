/*
 * Models a chart element as a tree of optional parts that can be deep-copied and written out as a
 * c:chart XML fragment. copy builds a fresh Chart and copies each non-null part through that
 * part's own copy method, and clone, copyChart and copyAsChart all lead to it. toString joins the
 * parts in a fixed element order and leaves out null parts, false flags and a dispBlanksAs of
 * NONE.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a chart.
 *
 */
public class Chart
{
	boolean autoTitleDeleted;
	BackWall backWall;
	Floor floor;
	Legend legend;
	PlotArea plotArea;
	boolean plotVisOnly;
	boolean showDLblsOverMax;
	SideWall sideWall;
	Title title;
	View3D view3D;
	/**
	 * NONE means toString writes no dispBlanksAs element.
	 */
	DisplayBlanksAs dispBlanksAs = DisplayBlanksAs.NONE;
	/**
	 * Starts as an empty list rather than null, so copy and toString can loop over it without a
	 * null check; an empty list writes no c:pivotFmts wrapper.
	 */
	List<PivotFormat> pivotFormats = new ArrayList<PivotFormat>();

	/**
	 * Returns the deep copy built by copy rather than using Object.clone, so this never actually
	 * throws the declared exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	Chart()
	{
	}

	/**
	 * Null parts stay null in the copy; booleans and the enum are assigned directly, and each
	 * pivot format is copied one by one into the copy's own list.
	 */
	public Chart copy()
	{
		Chart copy = new Chart();

		copy.autoTitleDeleted = autoTitleDeleted;

		if (backWall != null)
		{
			copy.backWall = backWall.copy();
		}

		copy.dispBlanksAs = dispBlanksAs;

		if (floor != null)
		{
			copy.floor = floor.copy();
		}

		if (legend != null)
		{
			copy.legend = legend.copy();
		}

		for (PivotFormat pivotFormat : pivotFormats)
		{
			copy.pivotFormats.add(pivotFormat.copy());
		}

		if (plotArea != null)
		{
			copy.plotArea = plotArea.copy();
		}

		copy.plotVisOnly = plotVisOnly;
		copy.showDLblsOverMax = showDLblsOverMax;

		if (sideWall != null)
		{
			copy.sideWall = sideWall.copy();
		}

		if (title != null)
		{
			copy.title = title.copy();
		}

		if (view3D != null)
		{
			copy.view3D = view3D.copy();
		}

		return copy;
	}

	public Chart copyChart()
	{
		return copy();
	}

	public Chart copyAsChart()
	{
		return copyChart();
	}

	public String toString()
	{
		// The output order is fixed: title, autoTitleDeleted, pivotFmts, view3D, floor, sideWall,
		// backWall, plotArea, legend, plotVisOnly, dispBlanksAs, showDLblsOverMax. Moving a block
		// changes the XML element sequence.
		String str = "<c:chart>";

		if (title != null)
		{
			str = "<c:chart>" + title.toString();
		}

		if (autoTitleDeleted)
		{
			str += "<c:autoTitleDeleted val=\"1\" />";
		}

		if (pivotFormats.size() > 0)
		{
			str += "<c:pivotFmts>";

			for (int i = 0; i < pivotFormats.size(); i++)
			{
				str += pivotFormats.get(i).toString();
			}

			str += "</c:pivotFmts>";
		}

		if (view3D != null)
		{
			str += view3D.toString();
		}

		if (floor != null)
		{
			str += floor.toString();
		}

		if (sideWall != null)
		{
			str += sideWall.toString();
		}

		if (backWall != null)
		{
			str += backWall.toString();
		}

		if (plotArea != null)
		{
			str += plotArea.toString();
		}

		if (legend != null)
		{
			str += legend.toString();
		}

		if (plotVisOnly)
		{
			str += "<c:plotVisOnly val=\"1\" />";
		}

		// For example, with only plotVisOnly set, the result is <c:chart><c:plotVisOnly val="1"
		// /></c:chart>.
		if (dispBlanksAs != DisplayBlanksAs.NONE)
		{
			str += "<c:dispBlanksAs val=\"" + ChartsEnumUtil.displayBlanksAsXml(dispBlanksAs) + "\" />";
		}

		if (showDLblsOverMax)
		{
			str += "<c:showDLblsOverMax val=\"1\" />";
		}

		str += "</c:chart>";

		return str;
	}
}
