/*
 * Shows saved bookmarks from the local "remark" table in a single-column list, with a hint view in
 * its place when there are none. initData loads every row into mEntReMarks, and the adapter
 * renders that same list, so removing from it and notifying updates the screen. Each row's delete
 * icon removes the entry from both the table (matched by url) and the list. Tapping a row opens
 * HomeActivity with the entry's remark value as the intent data. A confirmation dialog can empty
 * the whole table and the list together.
 */
package com.taltarex.lifeCircle.life.fragment.subFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.base.BaseFragment;
import com.smoothframe.data.StaticData;
import com.smoothframe.view.DialogDefault;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.data.DataStaticBookMark;
import com.taltarex.lifeCircle.life.data.DataStaticHistory;
import com.taltarex.lifeCircle.life.entity.EntReMark;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签界面
 */
public class FraBookMark extends BaseFragment {
    private RecyclerView mRecyclerView;
    private TextView mTextView_hint;
    private List<EntReMark> mEntReMarks;
    private QuickAdapter mQuickAdapter;
    private DialogDefault mDialogDefault;

    /**
     * Builds a confirm dialog whose left button ("是的") wipes the remark table through
     * DataStaticHistory.cleanTable and then empties the in-memory list, so the screen matches the
     * database. The right button only dismisses. Touches outside the dialog do not cancel it.
     */
    private void showDialog() {
        mDialogDefault = new DialogDefault(getActivity(), "确定要清空书签吗？", "是的", "算了", new DialogDefault.OnClickLeft() {
            @Override
            public void clickLeft() {
                DataStaticHistory.cleanTable("remark", StaticData.DBHELPER.getSqLiteDatabase());
                mEntReMarks.clear();
                mQuickAdapter.notifyDataSetChanged();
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
        return R.layout.frag_bookmark;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.re_remark);
        mTextView_hint = (TextView) view.findViewById(R.id.textview_hine);

    }

    @Override
    protected void initData() {

        // A list owned by this fragment; the adapter is given this exact list, and all later
        // removals act on it.
        mEntReMarks = new ArrayList<>();
        //从本地数据库获取数据
        List<EntReMark> list = DataStaticBookMark.queryAllRemark("remark", StaticData.DBHELPER.getSqLiteDatabase());
        mEntReMarks.addAll(list);

        mQuickAdapter = new QuickAdapter(getActivity(), R.layout.fra_remarkitem, mEntReMarks) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object item) {

                final EntReMark entReMark = (EntReMark) item;
                // The remark value fills the book_url view and the url value fills book_title. The
                // item click below opens the remark value, while deletion matches database rows by
                // url.
                helper.getTextView(R.id.book_url).setText(entReMark.getRemark());
                helper.getTextView(R.id.book_title).setText(entReMark.getUrl());

                //删除标签页
                helper.getImageView(R.id.Remove_label_page).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //URL地址
                        DataStaticBookMark.DeleRemarkItem("remark", entReMark.getUrl(), StaticData.DBHELPER.getSqLiteDatabase());
                        // Removal is by object, not position, so it stays correct even after
                        // earlier rows have been deleted.
                        mEntReMarks.remove(entReMark);
                        mQuickAdapter.notifyDataSetChanged();
                    }
                });

            }
        };

        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // position indexes mEntReMarks directly, which stays in step with the adapter
                // because both use the same list.
                intent.setData(Uri.parse(mEntReMarks.get(position).getRemark()));
                startActivity(intent);
            }
        });

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mQuickAdapter);

        // Chosen once, from the count loaded above: with zero bookmarks the hint replaces the
        // list.
        if (mEntReMarks.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mTextView_hint.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextView_hint.setVisibility(View.GONE);
        }

    }


}
