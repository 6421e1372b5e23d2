package com.velnolio.utils;

public class StringUtil {

    /**
     * @return true for null, "" and blank strings
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
