/*
 * Holds a WAV audio clip and renders it as an a:wavAudioFile element. When audio bytes are
 * present, toString() registers them with the SharedObjects singleton and writes the returned id
 * as r:embed, alongside the optional name and builtIn attributes.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class WavAudioFile
{
	private byte[] data;
    private String fileName;
    private String name;
    private boolean builtIn;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    /**
     * Strings are shared because they are immutable, but the byte array is duplicated so original
     * and copy never share audio data.
     */
    public WavAudioFile copy()
    {
    	WavAudioFile copy = new WavAudioFile();
    	
    	copy.name = name;
    	copy.builtIn = builtIn;

    	if (data != null)
        {
    		copy.data = new byte[data.length];

            System.arraycopy(data, 0, copy.data, 0, data.length);
        }
    	
    	copy.fileName = fileName;

        return copy;
    }


    @Override
    public String toString()
    {
        // Stays null when data is null or empty, in which case no r:embed attribute is written.
        String relationIdAudioData = null;

        // Embedded audio data is registered as a shared part and referenced by its relationship id
        if (data != null && data.length > 0)
        {
            String uri = Util.toTargetUri("media/" + fileName);
            SharedObjects sharedObjects = SharedObjects.getInstance();
            RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio", uri);
            // Arrays use identity hashCode, so two arrays with equal bytes, such as one and its
            // copy, give different ids.
            relationshipItem.setId("rId" + data.hashCode());

            // Each toString call registers the bytes again, so rendering has a side effect on the
            // shared objects; the value returned here is what r:embed gets.
            relationIdAudioData = sharedObjects.registerBytes(relationshipItem, data);
        }

        String s = "";

        if (relationIdAudioData != null)
        {
            s += " r:embed=\"" + Util.escapeXml(relationIdAudioData) + "\"";            
        }

        if (name != null)            
        {
            s += " name=\"" + Util.escapeXml(name) + "\"";            
        }

        // builtIn is written as "1" only when true; false adds nothing.
        if (builtIn)
        {
            s += " builtIn=\"1\"";
        }

        return "<a:wavAudioFile" + s + "/>";
    }
}
