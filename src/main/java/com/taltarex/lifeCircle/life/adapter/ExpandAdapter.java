/*
 * Adapts two parallel lists to an expandable list: group rows show a day string, child rows show
 * one entry's url and time. Both lists are kept by reference, so the caller's later changes appear
 * once the list is told to refresh.
 */
package com.taltarex.lifeCircle.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.entity.EntHoistory;

import java.util.List;

/**
 * The history list: one group per day, its pages (url and time) as children. entries.get(i)
 * holds the pages of days.get(i).
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<String> mDays;
    /**
     * Must hold at least as many lists as mDays has days, or getChildrenCount and getChildView
     * throw for the missing group.
     */
    private List<List<EntHoistory>> mEntries;

    public ExpandAdapter(Context context, List<String> days, List<List<EntHoistory>> entries) {
        mInflater = LayoutInflater.from(context);
        mDays = days;
        mEntries = entries;
    }

    @Override
    public int getGroupCount() {
        return mDays.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mEntries.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDays.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mEntries.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, which shift when days are added or removed; hasStableIds returning
     * false matches that.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is a recycled row of the same kind; it is inflated only when none is
        // offered, and its text is overwritten every time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_day)).setText(mDays.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history_child, parent, false);
        }
        // Example: group 1, child 0 reads the first page of the second day.
        EntHoistory entry = mEntries.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_url)).setText(entry.getUrl());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(entry.getTime());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
