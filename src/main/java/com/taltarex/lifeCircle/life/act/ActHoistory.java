/*
 * Shows two swipeable pages in a ViewPager, FraHistory first and FraBookMark second, with two tab
 * buttons styled to match the visible page. initData uses the views bound in initView, so it has
 * to run after it. Tapping a tab button restyles both buttons and moves the pager. Swiping fires
 * onPageSelected, which applies the same styling and also shows or hides the clear-history text.
 * The back image closes the activity, and the new-bookmark button opens ActNewBookMark.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoothframe.adapter.AdpPager;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.fragment.subFragment.FraBookMark;
import com.taltarex.lifeCircle.life.fragment.subFragment.FraHistory;

public class ActHoistory extends BaseActivity {
    private ImageView mImageView_back;
    private Button mButton_BookHistory, mButton_newBookMark, bt_bookmark, bt_history;
    private TextView tv_edit;
    private ViewPager mViewPager;
    private AdpPager mAdpPager;




    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hoistory;
    }

    /**
     * 初始化控件.
     */
    protected void initView() {
        mImageView_back= (ImageView) findViewById(R.id.gobaclimg);
        mImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewPager= (ViewPager) findViewById(R.id.hoistoryviewPager);
        mButton_newBookMark= (Button) findViewById(R.id.bt_newbookmark);
        // All four buttons and tv_edit pass this activity as their listener, so their taps arrive
        // in onClick and are routed there by view id.
        mButton_newBookMark.setOnClickListener(this);
        mButton_BookHistory= (Button) findViewById(R.id.bt_bookhistory);
        mButton_BookHistory.setOnClickListener(this);

        bt_history = (Button) findViewById(R.id.bt_history);
        bt_history.setOnClickListener(this);
        bt_bookmark = (Button) findViewById(R.id.bt_bookmark);
        bt_bookmark.setOnClickListener(this);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        // Page 0 is selected first, so the label starts as "clear history" to match it;
        // onPageSelected sets it again whenever page 0 comes back.
        tv_edit.setText("清空历史");
        tv_edit.setOnClickListener(this);
    }
    public String key;
    public String getKey() {
        return key;
    }
    /**
     * 初始化数据.
     */
    protected void initData() {
        mAdpPager = new AdpPager(this);
        // Tab order fixes the page indices used below: FraHistory is index 0 and FraBookMark is
        // index 1, matching the setCurrentItem calls in onClick.
        mAdpPager.addTab(FraHistory.class,null);
        mAdpPager.addTab(FraBookMark.class,null);
        mViewPager.setAdapter(mAdpPager);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both reach this method, so the button styling
                // stays in step however the page changed.
                switch (position){
                    case 0:
                        bt_bookmark.setBackgroundResource(R.drawable.butborselect);
                        bt_bookmark.setTextColor(Color.WHITE);
                        bt_history.setBackgroundResource(R.drawable.butborunselect);
                        // The unselected tab gets this fixed colour and the selected one gets
                        // white; the same pair of values is repeated in onClick.
                        bt_history.setTextColor(0xFF49CDFF);
                        tv_edit.setVisibility(View.VISIBLE);
                        tv_edit.setText("清空历史");
                        break;
                    case 1:
                        bt_bookmark.setBackgroundResource(R.drawable.butborunselectlitf);
                        bt_bookmark.setTextColor(0xFF49CDFF);
                        bt_history.setBackgroundResource(R.drawable.butborselectright);
                        bt_history.setTextColor(Color.WHITE);
                        // GONE hides the clear-history text on the second page and frees its
                        // space; case 0 makes it visible again and resets its text.
                        tv_edit.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 请求网络数据.
     */
    protected void request() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_newbookmark:
                Intent intent=new Intent();
                intent.setClass(ActHoistory.this,ActNewBookMark.class);
                startActivity(intent);
                break;
            case R.id.bt_bookmark:
                bt_bookmark.setBackgroundResource(R.drawable.butborselect);
                bt_bookmark.setTextColor(Color.WHITE);
                bt_history.setBackgroundResource(R.drawable.butborunselect);
                bt_history.setTextColor(0xFF49CDFF);
                // Styling is applied here before the page moves; the onPageSelected callback that
                // follows then applies the same look again.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.bt_history:
                bt_bookmark.setBackgroundResource(R.drawable.butborunselectlitf);
                bt_bookmark.setTextColor(0xFF49CDFF);
                bt_history.setBackgroundResource(R.drawable.butborselectright);
                bt_history.setTextColor(Color.WHITE);
                mViewPager.setCurrentItem(1);
                break;
        }

    }
}
