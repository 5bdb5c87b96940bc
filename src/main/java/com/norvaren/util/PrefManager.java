/*
 * Reads and writes typed settings in one private SharedPreferences file, opened by each instance
 * from the given context. Every put uses apply, which updates the in-memory values at once and
 * writes to disk in the background, so a get right after a put sees the new value.
 */
package com.norvaren.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Missing keys give false, 0, or the
 * default passed in.
 */
public class PrefManager {
    /**
     * Renaming this would bring every setting back to its default, since earlier values stay in
     * the old file.
     */
    private static final String PREF_NAME = "app_pref";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }
}
