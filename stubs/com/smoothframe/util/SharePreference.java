// Stand-in for the smoothframe app framework (not served by any registry): a named SharedPreferences file.
package com.smoothframe.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreference {
    private final SharedPreferences sp;
    public final SharedPreferences.Editor editor;

    public SharePreference(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /** "" for a missing key. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public void clear() {
        editor.clear().commit();
    }
}
