/*
 * Renders a pic:cNvPr element with optional id, name, descr and hidden attributes. copy() copies
 * the four values into a new instance, and toString() builds the self-closing tag.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public final class PictureDrawingProperties
{
	private String id;
    private String name;
    private String descr;
    private boolean hidden;

    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    PictureDrawingProperties()
    {

    }

    /**
     * Strings are immutable, so the copy can share them.
     */
    protected final PictureDrawingProperties copy()
    {
    	PictureDrawingProperties copy = new PictureDrawingProperties();
    	
    	copy.descr = descr;
    	copy.id = id;
    	copy.hidden = hidden;
    	copy.name = name;
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        // Attributes follow the order id, name, descr, hidden; null strings are skipped and
        // written values are passed through Util.escapeXml.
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

        // Hidden is written as "1" only when true; false adds nothing.
        if (hidden)
        {
            s += " hidden=\"1\"";
        }

        // With no attribute set, the result is the bare self-closing pic:cNvPr tag.
        s = "<pic:cNvPr" + s + "/>";

        return s;
    }
}
