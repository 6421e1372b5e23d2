/*
 * Holds an image fill and renders it as a pic:blipFill XML element. copy() builds a deep copy by
 * copying each non-null child through its own copy(). toString() writes optional dpi and
 * rotWithShape attributes, then the child elements in a fixed order. The static isEmpty() lets
 * callers recognise the output that carries no attribute and no child.
 */
package com.syterel.office.drawing;

public final class BlipFill
{
	private Blip blip = new Blip();
    /**
     * -1 means unset; toString writes dpi only for values of zero or more, so a dpi of 0 is still
     * emitted.
     */
    private int dpi = -1;
    private SourceRectangle sourceRectangle;
    private Stretch stretch;
    private Tile tile;
    private boolean rotateWithShape;

    @Override
    protected final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    BlipFill()
    {

    }

    /**
     * Returns a fresh instance; dpi and the rotation flag are plain values, and a null child stays
     * null in the copy.
     */
    protected final BlipFill copy()
    {
    	BlipFill copy = new BlipFill();
    	
    	if (blip != null)
        {
    		copy.blip = blip.copy();
        }
    	
    	copy.dpi = dpi;
    	copy.rotateWithShape = rotateWithShape;

    	if (sourceRectangle != null)
        {
            copy.sourceRectangle = sourceRectangle.copy();
        }

        if (stretch != null)
        {
            copy.stretch = stretch.copy();
        }

        if (tile != null)
        {
            copy.tile = tile.copy();
        }
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        // Attributes are gathered first so they can be placed inside the opening tag before any
        // child is appended.
        String s = "";

        if (dpi >= 0)
        {
            s += " dpi=\"" + dpi + "\"";
        }

        if (rotateWithShape)
        {
            s += " rotWithShape=\"true\"";
        }

        String b = "<pic:blipFill" + s + ">";

        // Children follow in the order blip, source rectangle, stretch, tile; the blip is left out
        // when Blip.isEmpty accepts its markup.
        String bs = blip.toString();

        if (!Blip.isEmpty(bs))
        {
            b += bs;
        }

        if (sourceRectangle != null)
        {
            b += sourceRectangle.toString();
        }

        if (stretch != null)
        {
            b += stretch.toString();
        }

        if (tile != null)
        {
            b += tile.toString();
        }

        b += "</pic:blipFill>";

        return b;
    }

    /**
     * Compares the whole string, so only the exact bare pair produced with dpi -1, the flag false,
     * an empty blip and three null children counts as empty.
     */
    static boolean isEmpty(String s)
    {
        if (s.equals("<pic:blipFill></pic:blipFill>"))
        {
            return true;
        }

        return false;
    }
}
