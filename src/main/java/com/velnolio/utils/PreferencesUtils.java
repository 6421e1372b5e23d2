/*
 * Thin wrappers that read and write typed values in a SharedPreferences file opened in private
 * mode under a caller-chosen name. Each call opens the file by name again, which is cheap because
 * Android caches SharedPreferences instances per name. Every write commits with apply, which
 * updates memory at once and writes to disk in the background without reporting failure.
 */
package com.velnolio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the private SharedPreferences file named by the caller.
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is missing; a key stored under another type makes the typed
     * getter throw ClassCastException.
     */
    public static int getIntegerPreference(Context context, String fileName, String key, int defValue) {
        return getPreferences(context, fileName).getInt(key, defValue);
    }

    public static void setIntegerPreference(Context context, String fileName, String key, int value) {
        // A read made right after this already sees the new value, even before it reaches disk.
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String fileName, String key, boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void setBooleanPreference(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static long getLongPreference(Context context, String fileName, String key, long defValue) {
        return getPreferences(context, fileName).getLong(key, defValue);
    }

    public static void setLongPreference(Context context, String fileName, String key, long value) {
        getPreferences(context, fileName).edit().putLong(key, value).apply();
    }

    /**
     * @return the stored string, or null when the key is not set
     */
    public static String getStringPreference(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getString(key, null);
    }

    public static void setStringPreference(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void removeSharedPreferenceByKey(Context context, String fileName, String key) {
        // Removing a key that is not set leaves the file unchanged.
        getPreferences(context, fileName).edit().remove(key).apply();
    }

    /**
     * Removes every value of the file.
     */
    public static void clearPreferenceData(Context context, String fileName) {
        getPreferences(context, fileName).edit().clear().apply();
    }
}
