/*
 * Feedback form: the user enters a contact and a message, and submitting posts both through
 * httpHelper.NetMap. initView finds the views and initData calls initEvent to attach the click
 * listeners, so initView must have run first. An empty message stops at a dialog without sending;
 * a success shows a toast and clears both fields, and a network error shows a separate dialog.
 * Both dialogs are non-cancelable and share the builder and mDialog fields. Leaving by the back
 * image or the system back plays the same reverse transition.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Context;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//意见反馈
public class Act_Suggest extends BaseActivity {

    private Button mCommit;   //提交
    private EditText mConnection;  //联系方式
    private EditText mInput;  //内容
    private ImageView mReturn_back;

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {//设置布局
        return R.layout.act_suggest;
    }

    @Override
    protected void initView() {//初始化View
        mCommit = (Button) findViewById(R.id.opinion_commit);
        mConnection = (EditText) findViewById(R.id.et_connections);
        mInput = (EditText) findViewById(R.id.et_opinion_input);

        mReturn_back = (ImageView) findViewById(R.id.return_back);

    }

    @Override
    protected void initData() {//初始化数据
        initEvent();
    }

    /**
     * Shared by both dialog methods; each call overwrites them, and each dialog's button dismisses
     * whatever mDialog refers to when tapped.
     */
    private AlertDialog.Builder builder;
    private AlertDialog mDialog;

    private void initEvent() {
        mCommit.setOnClickListener(this);
        mReturn_back.setOnClickListener(this);
    }

    @Override
    protected void request() {

    }

    @Override
    public void onClick(View v) {//处理点击事件

        switch (v.getId()) {
            case R.id.opinion_commit://提交

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden with mConnection's window token; both fields are in the
                // same window, so this works whichever field has focus.
                imm.hideSoftInputFromWindow(mConnection.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏键盘

                // The contact may be empty and is sent as is; only the content is required.
                String connection = mConnection.getText().toString().trim();

                String input = mInput.getText().toString().trim();
                // Whitespace-only content counts as empty because it was trimmed above.
                if (TextUtils.isEmpty(input)) {
                    showErrorDialog();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The keys "contact" and "content" form the request body.
                map.put("contact", connection);
                map.put("content", input);
                httpHelper.NetMap("http://api.lifestyle.example/assist/ass/feedback.do", map,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                showToast("感谢您的宝贵意见");
                                //清空
                                mConnection.setText("");
                                mInput.setText("");
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any Volley error, not only a missing connection, leads to this
                                // dialog.
                                showNoNetError();
                            }
                        });
                break;

            case R.id.return_back://返回键

                finish();
                // overridePendingTransition must directly follow finish() to replace the default
                // exit animation.
                overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
                break;
        }
    }

    private void showNoNetError() {
        // One dialog at a time: an earlier one is closed, so each OK closes the dialog on show.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alert_error, null);
        builder.setView(view);
        TextView tv_sure = (TextView) view.findViewById(R.id.ok);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Non-cancelable: the back key and outside taps leave the dialog open, so only its ok view
        // closes it.
        builder.setCancelable(false);
        mDialog = builder.show();
    }

    private void showErrorDialog() {
        builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alert_null, null);
        builder.setView(view);
        TextView tv_sure = (TextView) view.findViewById(R.id.sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        builder.setCancelable(false);
        mDialog = builder.show();
    }

    //邮箱
    public boolean getEmail(String emailstr) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(emailstr);
        return matcher.matches();
    }

    //QQ
    public boolean getQQ(String emailqq) {
        String str = "^[1-9][0-9]{5,9}$";
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(emailqq);
        return matcher.matches();
    }

    //手机
    public boolean getPhone(String emailphone) {
        String str = "^[1][358][0-9]{9}$";  //验证手机号
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(emailphone);
        return matcher.matches();
    }

    @Override
    public void onBackPressed() {
        // Applies the same animation as the back image after the default back handling finishes
        // the screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
    }
}
