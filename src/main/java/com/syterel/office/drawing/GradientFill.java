/*
 * Models a gradient as an ordered list of stops plus optional linear or path shading, a tile
 * rectangle, a flip mode and a rotate flag, and renders it as an a:gradFill element. toString
 * writes the attributes first, then the stops wrapped in a:gsLst, then the shading and tile
 * children. copy rebuilds the stop list from a copy of each stop, so the two lists share no stop
 * objects.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class GradientFill implements IFill
{
	private LinearGradientFill linearGradient;
	private PathGradient pathGradient;
	private TileRectangle tileRectangle;
	private boolean rotateWithShape;
	/**
	 * Starts empty and is never reassigned. An empty list suppresses the a:gsLst wrapper entirely.
	 */
	private List<GradientStop> stops = new ArrayList<GradientStop>();
	private TileFlipMode flip = TileFlipMode.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GradientFill copy()
	{
		GradientFill copy = new GradientFill();

		for (GradientStop gradientStop : stops)
		{
			copy.stops.add(gradientStop.copy());
		}

		if (linearGradient != null)
		{
			copy.linearGradient = linearGradient.copy();
		}

		if (pathGradient != null)
		{
			copy.pathGradient = pathGradient.copy();
		}

		if (tileRectangle != null)
		{
			copy.tileRectangle = tileRectangle.copy();
		}

        copy.flip = flip;
        copy.rotateWithShape = rotateWithShape;

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (flip != TileFlipMode.NONE)
		{
			attributes = attributes + " flip=\"" + DrawingEnumUtil.tileFlipModeToString(flip) + "\"";
		}

		if(rotateWithShape)
		{
			attributes = attributes + " rotWithShape=\"1\"";
		}

		String str = "<a:gradFill";

		str = str + attributes + ">";

		if (stops.size() > 0)
		{
			str = str + "<a:gsLst>";

			// Stops are written in list order, so the output sequence matches insertion order.
			for (int i = 0; i < stops.size(); i++)
			{
				str = str + stops.get(i).toString();
			}

			str = str + "</a:gsLst>";
		}

		if (linearGradient != null)
		{
			str = str + linearGradient.toString();
		}

		if (pathGradient != null)
		{
			str = str + pathGradient.toString();
		}

		if (tileRectangle != null)
		{
			str = str + tileRectangle.toString();
		}

		str = str + "</a:gradFill>";

		return str;
	}

}
