/*
 * Pairs a numeric index with an optional color and writes them as an a:effectRef element; copy
 * duplicates the color through its own copy method.
 */
package com.syterel.office.drawing;

public class EffectReference
{
    /**
     * -1 marks no index; 0 and above are written, so 2 gives idx="2".
     */
    private int index = -1;
    private ColorChoice color;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public EffectReference copy()
    {
        EffectReference copy = new EffectReference();
        
        if (color != null)
        {
        	copy.color = color.copy();
        }
        
        copy.index = index;
                
        return copy;
    }
    
    @Override
    public String toString()
    {
    	String str = "";
    	
    	if (index >= 0)
    	{
    		str += " idx=\"" + index + "\"";
    	}
		    	
		String xml = "<a:effectRef" + str + ">";
		
		if (color != null)
		{
			xml += color.toString();
		}
				
		xml += "</a:effectRef>";
		
    	return xml;
    }
}
