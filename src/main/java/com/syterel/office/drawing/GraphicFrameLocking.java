package com.syterel.office.drawing;

/**
 * Locks of a graphic frame. Written as a:graphicFrameLocks. A flag is written as "1" only when
 * true. It declares the a namespace itself, as it can stand inside wp:cNvGraphicFramePr.
 */
public class GraphicFrameLocking
{
	private boolean noGrp;
	private boolean noDrilldown;
	private boolean noSelect;
	private boolean noChangeAspect;
	private boolean noMove;
	private boolean noResize;

	public GraphicFrameLocking()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrameLocking copy()
	{
		GraphicFrameLocking copy = new GraphicFrameLocking();
		copy.noGrp = noGrp;
		copy.noDrilldown = noDrilldown;
		copy.noSelect = noSelect;
		copy.noChangeAspect = noChangeAspect;
		copy.noMove = noMove;
		copy.noResize = noResize;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:graphicFrameLocks" + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"";

		if (noGrp)
		{
			s += " noGrp=\"1\"";
		}

		if (noDrilldown)
		{
			s += " noDrilldown=\"1\"";
		}

		if (noSelect)
		{
			s += " noSelect=\"1\"";
		}

		if (noChangeAspect)
		{
			s += " noChangeAspect=\"1\"";
		}

		if (noMove)
		{
			s += " noMove=\"1\"";
		}

		if (noResize)
		{
			s += " noResize=\"1\"";
		}

		return s + "/>";
	}
}
