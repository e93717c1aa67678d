package com.taltarex.lifeCircle.life.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of one page of the life screen's menu pager.
 */
public class AutoGridLayoutManager extends GridLayoutManager {

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
