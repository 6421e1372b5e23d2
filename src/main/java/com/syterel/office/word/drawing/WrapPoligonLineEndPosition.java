package com.syterel.office.word.drawing;

/**
 * End point of one line of a wrap polygon, serialized as wp:lineTo. Both coordinates are required
 * and always written.
 */
public class WrapPoligonLineEndPosition
{
	private long x;
	private long y;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public WrapPoligonLineEndPosition copy()
	{
		WrapPoligonLineEndPosition copy = new WrapPoligonLineEndPosition();

		copy.x = x;
		copy.y = y;

		return copy;
	}

	public WrapPoligonLineEndPosition copyPosition()
	{
		return copy();
	}

	public long getX()
	{
		return x;
	}

	public void setX(long x)
	{
		this.x = x;
	}

	public long getY()
	{
		return y;
	}

	public void setY(long y)
	{
		this.y = y;
	}

	@Override
	public String toString()
	{
		return "<wp:lineTo x=\"" + x + "\" y=\"" + y + "\"/>";
	}
}
