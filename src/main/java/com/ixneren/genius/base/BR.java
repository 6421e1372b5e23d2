package com.ixneren.genius.base;

/**
 * Ids of the bindable properties of this module, as the data binding compiler writes them
 * (the property the code notifies and the shelf layout's variable).
 */
public class BR {
    public static int _all = 0;
    public static int avatar = 1;
    public static int loginUser = 2;
}
