package com.taltarex.lifeCircle.life.view.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltarex.lifeCircle.R;

/**
 * Enables only the current page's dot and shows the start button on the last page only.
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private LinearLayout mPoints;
    private Button mStart;

    public MyOnPageChangeListener(LinearLayout points, Button start) {
        mPoints = points;
        mStart = start;
        // Guide adds the dots as bare ImageViews: each gets the dot whose colour follows its enabled state.
        for (int i = 0; i < points.getChildCount(); i++) {
            ((ImageView) points.getChildAt(i)).setImageResource(R.drawable.guide_dot);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            mPoints.getChildAt(i).setEnabled(i == position);
        }
        mStart.setVisibility(position == mPoints.getChildCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
