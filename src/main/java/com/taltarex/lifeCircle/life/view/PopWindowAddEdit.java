/*
 * Builds a full-screen PopupWindow from the popaddtoedit layout that closes on an outside touch or
 * the menu key. Callers query isShow and close it through dismiss.
 */
package com.taltarex.lifeCircle.life.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.components.CustomWebView;
import com.taltarex.lifeCircle.life.entity.EntReMark;

public class PopWindowAddEdit {

    private CustomWebView mCustomWebView;
    private Context context;
    private Handler mHandler;
    private EntReMark entReMark;
    private PopupWindow mPopupWindow;
    private LayoutInflater inflater = null;
    private View view;

    public PopWindowAddEdit(Context context, Handler myHandler, EntReMark entReMark) {
        this.context = context;
        this.mHandler = myHandler;
        // The context must be an Activity, because its layout inflater is reached through a cast.
        inflater = ((Activity) context).getLayoutInflater();
        this.entReMark = entReMark;

        view = inflater.inflate(R.layout.popaddtoedit, null);


        mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        // A non-null background is what lets PopupWindow on older Android versions close itself on
        // an outside touch or the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


        // The root view has to be focusable in touch mode to receive key events through its
        // OnKeyListener.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;

                // Only the menu key while the popup is showing is consumed. Every other key
                // returns false and is passed on.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        result = true;
                    }
                }


                return result;
            }
        });
    }



    public void dismiss() {
        this.mPopupWindow.dismiss();
    }

    public boolean isShow() {
        // A null window reports not showing instead of throwing.
        if (this.mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;

    }

}
