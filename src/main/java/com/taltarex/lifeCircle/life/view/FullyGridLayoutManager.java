package com.taltarex.lifeCircle.life.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of the life screen's news list (the menu pager is its full-width header).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
