package com.syterel.office.charts;

/**
 * Position and size of a chart element, written as c:layout. The c:manualLayout child is written
 * only when at least one of its values is set.
 */
public class Layout {

	/**
	 * NONE leaves the target and the modes out.
	 */
	private LayoutTarget target = LayoutTarget.NONE;
	private LayoutMode xMode = LayoutMode.NONE;
	private LayoutMode yMode = LayoutMode.NONE;
	private LayoutMode widthMode = LayoutMode.NONE;
	private LayoutMode heightMode = LayoutMode.NONE;
	/**
	 * Integer.MIN_VALUE, widened to double, marks a value as unset.
	 */
	private double x = Integer.MIN_VALUE;
	private double y = Integer.MIN_VALUE;
	private double width = Integer.MIN_VALUE;
	private double height = Integer.MIN_VALUE;

	public Layout() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Layout copy() {
		Layout copy = new Layout();

		copy.target = target;
		copy.xMode = xMode;
		copy.yMode = yMode;
		copy.widthMode = widthMode;
		copy.heightMode = heightMode;
		copy.x = x;
		copy.y = y;
		copy.width = width;
		copy.height = height;

		return copy;
	}

	@Override
	public String toString() {
		// Schema order: layoutTarget, xMode, yMode, wMode, hMode, x, y, w, h.
		String manualLayout = "";

		if (target != LayoutTarget.NONE) manualLayout += "<c:layoutTarget val=\"" + ChartsEnumUtil.layoutTargetXml(target) + "\" />";
		if (xMode != LayoutMode.NONE) manualLayout += "<c:xMode val=\"" + ChartsEnumUtil.layoutModeXml(xMode) + "\" />";
		if (yMode != LayoutMode.NONE) manualLayout += "<c:yMode val=\"" + ChartsEnumUtil.layoutModeXml(yMode) + "\" />";
		if (widthMode != LayoutMode.NONE) manualLayout += "<c:wMode val=\"" + ChartsEnumUtil.layoutModeXml(widthMode) + "\" />";
		if (heightMode != LayoutMode.NONE) manualLayout += "<c:hMode val=\"" + ChartsEnumUtil.layoutModeXml(heightMode) + "\" />";
		if (x > Integer.MIN_VALUE) manualLayout += "<c:x val=\"" + Double.toString(x) + "\" />";
		if (y > Integer.MIN_VALUE) manualLayout += "<c:y val=\"" + Double.toString(y) + "\" />";
		if (width > Integer.MIN_VALUE) manualLayout += "<c:w val=\"" + Double.toString(width) + "\" />";
		if (height > Integer.MIN_VALUE) manualLayout += "<c:h val=\"" + Double.toString(height) + "\" />";

		if (manualLayout.length() > 0) return "<c:layout><c:manualLayout>" + manualLayout + "</c:manualLayout></c:layout>";

		return "<c:layout></c:layout>";
	}
}
