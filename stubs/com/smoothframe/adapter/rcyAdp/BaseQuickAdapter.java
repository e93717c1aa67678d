// Stand-in for the smoothframe app framework (not served by any registry): a RecyclerView adapter over the caller's list, with an optional header.
package com.smoothframe.adapter.rcyAdp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    private static final int TYPE_HEADER = 1;
    private final Context context;
    private final int layoutId;
    private final List<T> data;
    private final View header;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /** Keeps data itself: callers change it in place and call notify*. With a header, it is position 0. */
    protected BaseQuickAdapter(Context context, int layoutId, List<T> data, View header) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.header = header;
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public boolean isHeader(int position) {
        return header != null && position == 0;
    }

    /** The item at an adapter position; null for the header. */
    public T getItem(int position) {
        return isHeader(position) ? null : data.get(header == null ? position : position - 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + (header == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : 0;
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? header : LayoutInflater.from(context).inflate(layoutId, parent, false);
        final BaseAdapterHelper helper = new BaseAdapterHelper(view);
        view.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, position);
            return true;
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper helper, int position) {
        if (!isHeader(position)) {
            convert(helper, getItem(position));
        }
    }
}
