package com.velnolio.requestdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * get lastModified
 *
 */

public class LastModified {

    /**
     * Shared by save and get; HttpUtil.httpGet stores entries keyed by the MD5 of the request url.
     */
    private static final String LAST_MODIFIED_SP = "last_request_modified_sp";

    /**
     * save last modified string
     *
     * @param context  context
     * @param cacheKey a string
     * @param lastModified a string
     */
    public static void saveLastModified(Context context, String cacheKey, String lastModified) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(LAST_MODIFIED_SP,
                Context.MODE_MULTI_PROCESS).edit();
        sharedPreferences.putString(cacheKey, lastModified);
        // apply() returns before the disk write finishes and reports no failure.
        sharedPreferences.apply();
    }

    /**
     * get last modified string
     *
     * @param context context
     * @param cacheKey a string
     * @return a string
     */
    public static String getLastModified(Context context, String cacheKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_MODIFIED_SP,
                Context.MODE_MULTI_PROCESS);
        // An unknown key yields the empty string.
        String lastModified = sharedPreferences.getString(cacheKey, "");
        return lastModified;
    }
}
