// Stand-in for the smoothframe app framework (not served by any registry): pull to refresh plus load-more at the end of its RecyclerView child.
package com.smoothframe.view.swipeRefreshLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    private OnLoadListener onLoadListener;
    private boolean loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** setLoading(false) lets the next scroll to the end load again. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setColor(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        if (dy > 0 && last != null && recyclerView.getChildAdapterPosition(last)
                                == recyclerView.getAdapter().getItemCount() - 1) {
                            load();
                        }
                    }
                });
            }
        }
    }

    private void load() {
        if (!loading && !isRefreshing() && onLoadListener != null) {
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
