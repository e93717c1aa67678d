/*
 * Read-only access to the private "share_data" preferences: each call looks the file up again by
 * name, so no context is held between calls.
 */
package com.taltarex.lifeCircle.life.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads the browser's saved state (such as WebViewUrl) from its preferences file.
 */
public class SPUtils {

    private static final String NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Tells whether the key is stored at all, whatever its type.
     */
    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return sp(context).getAll();
    }
}
