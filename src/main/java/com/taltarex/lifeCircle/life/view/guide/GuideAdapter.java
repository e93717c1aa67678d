/*
 * Pages over a fixed list of prepared image views: instantiateItem adds the view itself to the
 * pager and returns it as the page key, and destroyItem removes it again.
 */
package com.taltarex.lifeCircle.life.view.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One guide image per page.
 */
public class GuideAdapter extends PagerAdapter {
    private List<ImageView> mImgs;

    public GuideAdapter(List<ImageView> imgs) {
        mImgs = imgs;
    }

    @Override
    public int getCount() {
        return mImgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because the key returned for each page is its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImgs.get(position));
        return mImgs.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
