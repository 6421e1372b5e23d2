/*
 * Writes an a:bevelB element whose w and h attributes come from toEmu() on optional units and
 * whose prst attribute comes from DrawingEnumUtil; copy() duplicates both units and assigns the
 * preset value.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class BottomBevel 
{
	private Unit height; 
	private Unit width; 
	private BevelPresetType preset = BevelPresetType.NONE;

	public BottomBevel()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public BottomBevel copy()
    {
		BottomBevel outputBottomBevel = new BottomBevel();
		outputBottomBevel.height = height != null ? height.copy() : null;
		outputBottomBevel.width = width != null ? width.copy() : null;
		outputBottomBevel.preset = preset;
                
        return outputBottomBevel;
    }  

	public String toString()
	{
		String s = "<a:bevelB";
		
		// Attributes appear in the order w, h, prst even though height is declared first; null
		// units and the NONE preset are each omitted, so a default instance yields "<a:bevelB/>".
		if(width != null)       
		{
			s += " w=\"" + width.toEmu() + "\"";
		}

		if(height != null)       
		{
			s += " h=\"" + height.toEmu() + "\"";
		}
		
		if(preset != BevelPresetType.NONE)       
		{
			s += " prst=\"" + DrawingEnumUtil.bevelPresetToString(preset) + "\"";
		}
		
		s += "/>";
		
		return s;
	}

}
