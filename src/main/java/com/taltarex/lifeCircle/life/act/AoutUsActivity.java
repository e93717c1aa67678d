/*
 * About screen with two touchable rows, a version label and a back row. The rows are driven by
 * onTouch instead of click listeners: pressing shades a row light gray, and lifting restores white
 * and opens AboutUsDetailActivity or VersionInfoActivity, chosen by the row's id. The back row
 * just finishes the activity.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.utils.AppTools;

public class AoutUsActivity extends BaseActivity implements View.OnTouchListener{
    private LinearLayout linear_layout1;
    private TextView tv_my_expression;
    private LinearLayout linear_layout3, mback;
    private TextView mTvVersion;
    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_us;
    }

    @Override
    protected void initView() {
        linear_layout1 = (LinearLayout) findViewById(R.id.about_us_linear_layout1);
        linear_layout3 = (LinearLayout) findViewById(R.id.about_us_linear_layout3);
        mTvVersion = (TextView) findViewById(R.id.tvVersion);
        linear_layout1.setOnTouchListener(this);
        linear_layout3.setOnTouchListener(this);
        // The label is the fixed prefix followed by whatever AppTools.getVersionCode returns for
        // this context.
        mTvVersion.setText("版本号：" + AppTools.getVersionCode(this));
        mback = (LinearLayout) findViewById(R.id.ll_back);
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void request() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is compared directly without masking, so only these two plain actions change a
        // row.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundColor(Color.LTGRAY);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundColor(Color.WHITE);
                switch (v.getId()) {
                    case R.id.about_us_linear_layout1:
                        Intent intent1 = new Intent();
                        intent1.setClass(AoutUsActivity.this, AboutUsDetailActivity.class);
                        startActivity(intent1);
                        break;

                    case R.id.about_us_linear_layout3:
                        Intent intent3 = new Intent();
                        intent3.setClass(AoutUsActivity.this, VersionInfoActivity.class);
                        startActivity(intent3);
                        break;
                }
                break;

        }
        // Returning true for every event consumes the gesture, which keeps the ACTION_UP that
        // follows ACTION_DOWN coming to this listener.
        return true;
    }



}
