// Stand-in for the smoothframe app framework (not served by any registry): small view helpers.
package com.smoothframe.util;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;

public class Tools {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The window width in pixels. */
    public static float getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /** A Snackbar with text; the action shows only with a listener. */
    public static void SnackBarShow(View view, String text, String action, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        if (listener != null) {
            snackbar.setAction(action, listener);
        }
        snackbar.show();
    }
}
