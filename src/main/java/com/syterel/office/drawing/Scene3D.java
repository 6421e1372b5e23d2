package com.syterel.office.drawing;

/**
 * 3D scene of a shape, written as a:scene3d: camera, light rig and backdrop, each left out when
 * null.
 */
public class Scene3D
{
	private Camera camera;
	private LightRig lightRig;
	private Backdrop backdrop;

	public Scene3D()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Scene3D copy()
	{
		Scene3D copy = new Scene3D();
		copy.camera = camera != null ? camera.copy() : null;
		copy.lightRig = lightRig != null ? lightRig.copy() : null;
		copy.backdrop = backdrop != null ? backdrop.copy() : null;

		return copy;
	}

	@Override
	public String toString()
	{
		String s = "<a:scene3d>";

		if (camera != null)
		{
			s += camera.toString();
		}

		if (lightRig != null)
		{
			s += lightRig.toString();
		}

		if (backdrop != null)
		{
			s += backdrop.toString();
		}

		return s + "</a:scene3d>";
	}
}
