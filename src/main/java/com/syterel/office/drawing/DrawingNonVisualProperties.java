/*
 * Renders an a:cNvPr element whose id, name, descr and hidden attributes are each optional. copy()
 * copies the four values into a new instance, and toString() builds the self-closing tag. The
 * static isEmpty() recognises the output that has no attribute.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public final class DrawingNonVisualProperties
{
	private String id;
    private String name;
    private String descr;
    private boolean hidden;

    @Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    DrawingNonVisualProperties()
    {

    }

    /**
     * The strings are immutable, so sharing them between original and copy is enough.
     */
    public final DrawingNonVisualProperties copy()
    {
    	DrawingNonVisualProperties copy = new DrawingNonVisualProperties();
    	
    	copy.descr = descr;
    	copy.id = id;
    	copy.hidden = hidden;
    	copy.name = name;
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        // Attributes follow a fixed order: id, name, descr, hidden; a null string is skipped, and
        // each written value goes through Util.escapeXml.
        String s = "";

        if (id != null)
        {
            s += " id=\"" + Util.escapeXml(id) + "\"";
        }

        if (name != null)
        {
            s += " name=\"" + Util.escapeXml(name) + "\"";
        }

        if (descr != null)
        {
            s += " descr=\"" + Util.escapeXml(descr) + "\"";
        }

        // Hidden appears only as "1" when true; false writes nothing rather than "0".
        if (hidden)
        {
            s += " hidden=\"1\"";
        }

        s = "<a:cNvPr" + s + "/>";

        return s;
    }

    /**
     * True only for the exact output produced when all three strings are null and hidden is false.
     */
    static boolean isEmpty(String s)
    {
        if (s.equals("<a:cNvPr/>"))
        {
            return true;
        }

        return false;
    }
}
