package com.ixneren.genius.base;

/**
 * Ids of the bindable properties of this module, as the data binding compiler writes them
 * (only the property the code notifies).
 */
public class BR {
    public static int _all = 0;
    public static int avatar = 1;
}
