/*
 * Holds light-rig settings and writes them as an a:lightRig element. The rig and dir attributes
 * appear only when their enum is not NONE, and the optional rotation is the only child. copy()
 * copies the rotation through its own copy() and assigns both enums directly.
 */
package com.syterel.office.drawing;

public class LightRig
{
	private Rotation rotation;
	private LightRigDirection direction = LightRigDirection.NONE;
	private LightRigType type = LightRigType.NONE;

	public LightRig()
	{

	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LightRig copy()
	{
		LightRig copy = new LightRig();

		if (rotation != null)
		{
			copy.rotation = rotation.copy();
		}

		copy.direction = direction;
		copy.type = type;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		if (type != LightRigType.NONE)
		{
			builder += " rig=\"" + DrawingEnumUtil.lightRigToString(type) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (direction != LightRigDirection.NONE)
		{
			builder += " dir=\"" + DrawingEnumUtil.lightRigDirectionToString(direction) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// With neither enum set and no rotation, this yields <a:lightRig></a:lightRig>.
		builder = "<a:lightRig" + builder + ">"; //$NON-NLS-1$

		if (rotation != null)
		{
			builder += rotation.toString();
		}

		builder += "</a:lightRig>"; //$NON-NLS-1$

		return builder;
	}
}
