/*
 * Shows browsing history from the local "history" table in an expandable list grouped by day.
 * initData first builds mtimes, the distinct day keys (the first 11 characters of each stored
 * time), kept in the order the time query returns them. It then builds mListList, where group y
 * holds every history entry whose time starts with mtimes[y]. The adapter receives both lists, so
 * they must stay index-aligned. The clear label belongs to the host activity's layout, and its
 * dialog wipes the table and both lists together.
 */
package com.taltarex.lifeCircle.life.fragment.subFragment;

import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.smoothframe.base.BaseFragment;
import com.smoothframe.data.StaticData;
import com.smoothframe.view.DialogDefault;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.adapter.ExpandAdapter;
import com.taltarex.lifeCircle.life.data.DataStaticHistory;
import com.taltarex.lifeCircle.life.entity.EntHoistory;

import java.util.ArrayList;
import java.util.List;

/***
 * 历史界面
 */
public class FraHistory extends BaseFragment {
    private List<EntHoistory> mEntHoistories;
    private ExpandableListView mExpandableListView;
    private ExpandAdapter mExpandAdapter;
    private DialogDefault mDialogDefault;
    //清空按钮
    private TextView tv_clear;
    /**
     * Index-aligned with mtimes: mListList.get(y) holds the entries for day mtimes.get(y).
     */
    private List<List<EntHoistory>> mListList;
    //日期
    private List<String> mtimes;

    /**
     * Clears the table and both adapter lists in one step, so the group and child counts the
     * adapter sees stay consistent.
     */
    private void showDialog() {
        mDialogDefault = new DialogDefault(getActivity(), "确定要清空历史吗？", "是的", "算了", new DialogDefault.OnClickLeft() {
            @Override
            public void clickLeft() {
                DataStaticHistory.cleanTable("history", StaticData.DBHELPER.getSqLiteDatabase());
                mtimes.clear();
                mListList.clear();
                mExpandAdapter.notifyDataSetChanged();
                mDialogDefault.dismiss();
            }
        }, new DialogDefault.OnClickRight() {
            @Override
            public void clickRight() {
                mDialogDefault.dismiss();
            }
        });
        mDialogDefault.setCanceledOnTouchOutside(false);
        mDialogDefault.show();
    }

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.frag_history;
    }

    @Override
    protected void initView(View view) {

        mExpandableListView = (ExpandableListView) view.findViewById(R.id.expandlistview);
        //清空按钮
        tv_clear = (TextView) getActivity().findViewById(R.id.tv_edit);

        tv_clear.setText("清空历史");
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens only while the label still reads "清空历史"; if its text is changed
                // elsewhere, a click does nothing here.
                if (tv_clear.getText().toString().trim().equals("清空历史")) {
                    showDialog();
                }
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });

    }

    @Override
    protected void initData() {

        mtimes = new ArrayList<>();
        List<String> times = DataStaticHistory.queryAllHistoryTime("history", StaticData.DBHELPER.getSqLiteDatabase());
        //没有重复的日期
        for (int x = 0; x < times.size(); x++) {
            // Each time string needs at least 11 characters, or substring throws. Two times whose
            // first 11 characters match produce one key, and contains keeps first-seen order.
            if (!mtimes.contains(times.get(x).substring(0, 11))) {
                mtimes.add(times.get(x).substring(0, 11));
            }
        }

        mEntHoistories = new ArrayList<>();
        List<EntHoistory> list = DataStaticHistory.queryAllHistory("history", StaticData.DBHELPER.getSqLiteDatabase());
        mEntHoistories.addAll(list);

        mListList = new ArrayList<>();
        // Each day key scans every entry, so the cost is days × entries; entries keep their query
        // order within a group.
        for (int y = 0; y < mtimes.size(); y++) {
            //List<EntHoistory>中元素是同一天的
            List<EntHoistory> list1 = new ArrayList<>();
            for (int x = 0; x < mEntHoistories.size(); x++) {
                if (mtimes.get(y).equals(mEntHoistories.get(x).getTime().substring(0, 11))) {
                    //如果为ture  则获取
                    list1.add(mEntHoistories.get(x));
                }
            }
            mListList.add(list1);
        }

        mExpandAdapter = new ExpandAdapter(getActivity(), mtimes, mListList);
        mExpandableListView.setAdapter(mExpandAdapter);

    }


}
