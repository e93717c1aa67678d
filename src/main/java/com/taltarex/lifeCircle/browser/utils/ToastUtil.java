/*
 * Shows a long-duration toast of the given text in a single call.
 */
package com.taltarex.lifeCircle.browser.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
