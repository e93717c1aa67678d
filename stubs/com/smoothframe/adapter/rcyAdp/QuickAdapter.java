// Stand-in for the smoothframe app framework (not served by any registry): the adapter that screens subclass with convert().
package com.smoothframe.adapter.rcyAdp;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T> {
    public QuickAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data, null);
    }

    public QuickAdapter(Context context, int layoutId, List<T> data, View header) {
        super(context, layoutId, data, header);
    }
}
