/*
 * Renders the a:cNvCxnSpPr element from three optional parts: locking settings, a start connection
 * and an end connection. copy() deep-copies whichever parts are set, and toString() appends each
 * non-null part inside the wrapper.
 */
package com.syterel.office.drawing;

public final class ConnectionShapeProperties
{
	private ConnectionShapeLocking locks;
    private ConnectionEnd endConnection;
    private ConnectionStart startConnection;

    @Override
    public final Object clone() throws CloneNotSupportedException 
    {
        return this.copy();
    }

    ConnectionShapeProperties()
    {

    }

    /**
     * A null part stays null in the copy; each set part is duplicated through its own copy().
     */
    public final ConnectionShapeProperties copy()
    {
    	ConnectionShapeProperties copy = new ConnectionShapeProperties();
    	
    	if (locks != null)
        {
    		copy.locks = locks.copy();
        }
    	
    	if (endConnection != null)
        {
    		copy.endConnection = endConnection.copy();
        }
    	
    	if (startConnection != null)
        {
    		copy.startConnection = startConnection.copy();
        }
    	
    	return copy;
    }

    @Override
    public final String toString()
    {
        // The wrapper is written even when all three parts are null, giving an empty open and
        // close pair.
        String s = "<a:cNvCxnSpPr>";

        if (locks != null)
        {
            s += locks.toString();
        }

        // The start connection is written before the end connection, although the fields are
        // declared end first.
        if (startConnection != null)
        {
            s += startConnection.toString();
        }

        if (endConnection != null)
        {
            s += endConnection.toString();
        }

        s += "</a:cNvCxnSpPr>";

        return s;
    }
}
