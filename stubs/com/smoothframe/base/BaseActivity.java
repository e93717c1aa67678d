// Stand-in for the smoothframe app framework (not served by any registry): the base of its screens.
package com.smoothframe.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.smoothframe.http.HttpHelper;
import com.smoothframe.util.SharePreference;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected HttpHelper httpHelper;
    // Messages sent through sendMsg reach getMessage on the main thread.
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        getMessage(msg);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        httpHelper = new HttpHelper(this);
        initView();
        initData();
    }

    protected abstract void getMessage(Message msg);

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void request();

    protected void sendMsg(int what, Object obj) {
        sendMsg(handler, what, obj);
    }

    protected void sendMsg(Handler h, int what, Object obj) {
        h.sendMessage(h.obtainMessage(what, obj));
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public SharePreference getSpUtil(String name) {
        return new SharePreference(this, name);
    }

    @Override
    public void onClick(View v) {
    }
}
