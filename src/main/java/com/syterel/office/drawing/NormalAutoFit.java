package com.syterel.office.drawing;

public class NormalAutoFit
{
	/**
	 * -1 marks either value as unset.
	 */
	private double fontScale = -1;
	private double lnSpcReduction = -1;

	public NormalAutoFit()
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

	public NormalAutoFit copy()
	{
		NormalAutoFit copy = new NormalAutoFit();

		copy.fontScale = fontScale;
		copy.lnSpcReduction = lnSpcReduction;

		return copy;
	}

	@Override
	public String toString()
	{
		String builder = new String();

		// Only values from 0 to 100000 inclusive are written; anything else, including -1, is
		// dropped. Double.toString writes 62500 as 62500.0.
		if (fontScale >= 0 && fontScale <= 100000)
		{
			builder += " fontScale=\"" + Double.toString(fontScale) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (lnSpcReduction >= 0 && lnSpcReduction <= 100000)
		{
			builder += " lnSpcReduction=\"" + Double.toString(lnSpcReduction) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		return "<a:normAutofit" + builder + "/>"; //$NON-NLS-1$
	}
}
