/*
 * Wraps one private SharedPreferences file in a single shared instance that init creates. Each
 * getter takes a default, and each setter writes through apply.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储。init must run once (from the Application) before getInstance.
 */
public class SharedPreferencesUtil {

    private static final String PREFS_NAME = "videowallpaper";

    /**
     * Null until init, so getInstance returns null before init runs.
     */
    private static SharedPreferencesUtil prefsUtil;

    private SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept, so the instance holds no Activity.
        prefsUtil = new SharedPreferencesUtil(context.getApplicationContext());
    }

    public static SharedPreferencesUtil getInstance() {
        return prefsUtil;
    }

    /**
     * Returns "" when the key is not stored.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes in the background, but a following get in the same process already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
