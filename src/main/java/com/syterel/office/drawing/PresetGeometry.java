package com.syterel.office.drawing;

/**
 * A preset shape, written as a:prstGeom with an empty adjust value list. NONE leaves prst out.
 */
public class PresetGeometry
{
	private ShapeType preset = ShapeType.NONE;

	public PresetGeometry()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PresetGeometry copy()
	{
		PresetGeometry copy = new PresetGeometry();
		copy.preset = preset;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:prstGeom";

		if (preset != ShapeType.NONE)
		{
			s += " prst=\"" + DrawingEnumUtil.shapeTypeToString(preset) + "\"";
		}

		return s + "><a:avLst/></a:prstGeom>";
	}
}
