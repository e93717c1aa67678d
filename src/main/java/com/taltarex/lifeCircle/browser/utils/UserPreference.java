package com.taltarex.lifeCircle.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The browser's settings, read from the app's default shared preferences.
 */
public class UserPreference {

    private static SharedPreferences sPreferences;

    // Must run before read(); taken again on every call so it follows the current application.
    public static void ensureIntializePreference(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean read(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }
}
