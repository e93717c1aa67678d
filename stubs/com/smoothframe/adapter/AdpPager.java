// Stand-in for the smoothframe app framework (not served by any registry): a pager of fragments made from their classes.
package com.smoothframe.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdpPager extends FragmentPagerAdapter {
    private final Context context;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<Bundle> args = new ArrayList<>();

    public AdpPager(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        context = activity;
    }

    public void addTab(Class<?> fragmentClass, Bundle args) {
        classes.add(fragmentClass);
        this.args.add(args);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
    }

    @Override
    public int getCount() {
        return classes.size();
    }
}
