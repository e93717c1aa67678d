/*
 * Reads and writes typed values in the private "config" preferences file, which is opened again on
 * each call.
 */
package com.taltarex.lifeCircle.life.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the life part (first-launch flag, cached weather) in one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The int pair are instance methods, unlike the string pair, so they need a
     * SharedPreferencesUtil object.
     */
    public int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public void saveIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
