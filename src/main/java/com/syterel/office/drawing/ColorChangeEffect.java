/*
 * Serializes an a:clrChange element holding optional from and to color parts plus a useA flag;
 * copy() copies both parts through their copy() methods and the flag by value.
 */
package com.syterel.office.drawing;

public class ColorChangeEffect 
{
	private ChangeColorFrom changeColorFrom; 
	private ChangeColorTo changeColorTo; 
	private boolean useAlpha; 

	public ColorChangeEffect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ColorChangeEffect copy()
	{
		ColorChangeEffect outputColorChangeEffect = new ColorChangeEffect();
		outputColorChangeEffect.changeColorFrom = changeColorFrom != null ? changeColorFrom.copy() : null;
		outputColorChangeEffect.changeColorTo = changeColorTo != null ? changeColorTo.copy() : null;
		outputColorChangeEffect.useAlpha = useAlpha;
		
		return outputColorChangeEffect;
	}

	public String toString()
	{	
		String s = "<a:clrChange";

		// useA is written only when true, as "1"; false leaves the attribute out.
		if(useAlpha)
		{
			s += "" + " useA=\"1\"";
		}

		s += ">";

		// The from part is always written before the to part; either may be missing, leaving the
		// element with fewer children.
		if(changeColorFrom != null)
		{
			s += changeColorFrom.toString();
		}

		if(changeColorTo != null)
		{
			s += changeColorTo.toString();
		}

		s += "</a:clrChange>";

		return s;
	}

}
