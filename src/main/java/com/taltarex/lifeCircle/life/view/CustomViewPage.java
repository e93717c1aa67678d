/*
 * A ViewPager whose swiping is gated by the isScroll flag, which is false by default, so a new
 * instance ignores drags until setIsScroll(true) is called.
 */
package com.taltarex.lifeCircle.life.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPage extends ViewPager {
    public boolean isScroll() {
        return isScroll;
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    private boolean isScroll=false;
    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        if(isScroll==true)
            return super.onTouchEvent(ev);
        return false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while paging is off leaves gestures with the child pages, so they still
        // get taps and drags.
        if(isScroll==true)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

}
