/*
 * Runs a splash screen. initData starts a countdown thread, wires the skip button, builds a Flash
 * object and calls request(), which fetches from DataStatic.FLISH and reports back through sendMsg
 * as a DataMsg.SUCCESS or ERROR message. getMessage acts only on SUCCESS, where it shows a splash
 * image. Countdown ticks travel through a separate Handler to the UI thread, where they relabel
 * the button. onDestroy cancels the Flash object, so it relies on initData having run first.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smoothframe.http.HttpHelper;
import com.taltarex.lifeCircle.R;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.EntFlash;
import com.taltarex.lifeCircle.life.view.flash.Flash;

public class FlashActivity extends BaseActivity {

    private String mUrl = DataStatic.FLISH;
    private Class mcls = EntFlash.class;
    private ImageView mImageView;
    private Button mButton;
    private Flash mFlash;
    /**
     * Ticks elapsed, written only by the ThreadShow thread; counting stops at 2.
     */
    private int x = 0;


    @Override
    protected void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.SUCCESS:
                // request() passes EntFlash.class as the parse target, which is the type this cast
                // expects.
                EntFlash obj = (EntFlash) msg.obj;
                String url = "http://media.host-two.example/sysGuide/androidHelper.png";
                // ImageLoader fetches asynchronously and sets the bitmap on mImageView once it is
                // decoded.
                ImageLoader.getInstance().displayImage(url, mImageView);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initView() {
        mImageView = (ImageView) findViewById(R.id.imgflash);

    }

    @Override
    protected void initData() {
        mButton = (Button) findViewById(R.id.buttom_timeshow);
        // mButton is assigned just above because the countdown handler writes its text. The first
        // tick arrives only after a one-second sleep.
        new Thread(new ThreadShow()).start();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlashActivity.this, ActHome.class);
                FlashActivity.this.startActivity(intent);
                // Skipping closes the splash as the timer would; its launch is cancelled on destroy.
                finish();
            }
        });
        mFlash = new Flash(this);
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlash.cancel();
    }

    @Override
    protected void request() {
        HttpHelper httpHelper = new HttpHelper(getBaseContext());
        httpHelper.NetObject(Request.Method.GET, mUrl, null, mcls, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object o) {
                sendMsg(DataMsg.SUCCESS, o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sendMsg(DataMsg.ERROR, null);
            }
        });
    }

    class ThreadShow implements Runnable {
        @Override
        public void run() {
            // Two passes of one second each, so two ticks are sent in all.
            while (x < 2) {// 秒
                try {
                    Thread.sleep(1000);
                    // x advances only after a completed sleep, so an interrupted sleep is
                    // swallowed by the catch and that second is retried.
                    x++;
                    Message msg = new Message();
                    // what carries the tick count 1 or 2. The value goes to this class's own
                    // handler rather than getMessage, so it does not collide with DataMsg codes.
                    msg.what = x;
                    handler.sendMessage(msg);
                } catch (Exception E) {
                }
            }
        }

    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread
     * here, so the setText below runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // This local x shadows the field and holds the seconds left: tick 1 shows 2s and tick
            // 2 shows 1s.
            int x = 3 - i;
            mButton.setText("跳过" + x + "s");

        }
    };
}
