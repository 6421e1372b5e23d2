/*
 * Keeps three angles and writes each set one as an attribute of a:rot, in the order lat, lon, rev;
 * copy carries all three over.
 */
package com.syterel.office.drawing;

/**
 * 3D rotation as latitude, longitude and revolution angles. Written as a:rot. Integer.MIN_VALUE
 * marks a number as unset.
 */
public class Rotation
{
	private int latitude = Integer.MIN_VALUE;
	private int longitude = Integer.MIN_VALUE;
	private int revolution = Integer.MIN_VALUE;

	public Rotation()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Rotation copy()
	{
		Rotation copy = new Rotation();
		copy.latitude = latitude;
		copy.longitude = longitude;
		copy.revolution = revolution;

		return copy;
	}

	@Override
	public String toString()
	{
		// Only MIN_VALUE counts as unset, so latitude 0 and longitude 5400000 with revolution
		// unset give <a:rot lat="0" lon="5400000"/>.
		String s = "<a:rot";

		if (latitude > Integer.MIN_VALUE)
		{
			s += " lat=\"" + latitude + "\"";
		}

		if (longitude > Integer.MIN_VALUE)
		{
			s += " lon=\"" + longitude + "\"";
		}

		if (revolution > Integer.MIN_VALUE)
		{
			s += " rev=\"" + revolution + "\"";
		}

		return s + "/>";
	}
}
