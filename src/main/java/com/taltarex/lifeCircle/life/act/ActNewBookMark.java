/*
 * Displays the new-bookmark layout. The only behaviour wired here is a tap on textView2, which
 * closes the activity and returns to the screen that opened it.
 */
package com.taltarex.lifeCircle.life.act;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;

public class ActNewBookMark extends BaseActivity {

    private TextView mTextView_back; //返回

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_book_mark;
    }

    //初始化控件
    @Override
    protected void initView() {
        mTextView_back = (TextView) findViewById(R.id.textView2);
        // The tap reaches onClick, which matches this view's id and calls finish().
        mTextView_back.setOnClickListener(this);
    }

    //初始化数据
    @Override
    protected void initData() {

    }

    //请求网络数据
    @Override
    protected void request() {

    }

    //具体点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView2:
                finish();
                break;
        }
    }
}
