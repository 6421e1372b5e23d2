package com.syterel.office.charts;

/**
 * The 3-D view of a chart, written as c:view3D. Each child is written only when set, in schema
 * order: rotX, hPercent, rotY, depthPercent, rAngAx, perspective.
 */
public class View3D {

	/**
	 * Integer.MIN_VALUE marks the X rotation as unset, since it may be negative (-90 to 90).
	 */
	private int rotationX = Integer.MIN_VALUE;
	/**
	 * -1 marks the other values as unset.
	 */
	private int heightPercent = -1;
	private int rotationY = -1;
	private int depthPercent = -1;
	private boolean rightAngleAxes;
	private int perspective = -1;

	public View3D() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public View3D copy() {
		View3D copy = new View3D();

		copy.rotationX = rotationX;
		copy.heightPercent = heightPercent;
		copy.rotationY = rotationY;
		copy.depthPercent = depthPercent;
		copy.rightAngleAxes = rightAngleAxes;
		copy.perspective = perspective;

		return copy;
	}

	@Override
	public String toString() {
		String element = "<c:view3D>";

		if (rotationX > Integer.MIN_VALUE) element += "<c:rotX val=\"" + rotationX + "\" />";
		if (heightPercent >= 0) element += "<c:hPercent val=\"" + heightPercent + "\" />";
		if (rotationY >= 0) element += "<c:rotY val=\"" + rotationY + "\" />";
		if (depthPercent >= 0) element += "<c:depthPercent val=\"" + depthPercent + "\" />";
		if (rightAngleAxes) element += "<c:rAngAx val=\"1\" />";
		if (perspective >= 0) element += "<c:perspective val=\"" + perspective + "\" />";

		element += "</c:view3D>";

		return element;
	}
}
