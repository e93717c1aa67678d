/*
 * Shows a web page whose address comes from the "poster" intent extra, after checkUrl normalizes
 * it. Both a click on the back layout and any finish() call start ActHome, so leaving this screen
 * opens the home activity.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.utils.MyWebViewClient;

public class Actposter extends BaseActivity {
    private LinearLayout mLinearLayout;
    private WebView webView;

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.actposter;
    }

    @Override
    protected void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.lin_back);
        webView = (WebView) findViewById(R.id.webView);
        
        // Starts ActHome without finishing this activity, so this screen stays on the back stack
        // below it.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Actposter.this,ActHome.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void finish() {
        // ActHome is started before super.finish(), so any finish() call opens the home screen as
        // this one closes.
        Intent intent = new Intent(this,ActHome.class);
        startActivity(intent);
        super.finish();
    }

    @Override
    protected void initData() {
        // A missing extra passes through checkUrl as null, so loadUrl receives null.
        String url = checkUrl(getIntent().getStringExtra("poster"));
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient(handler));

    }

    @Override
    protected void request() {

    }

    /**
     * 判断url前面有无http:// https://等,没有就添加一个,并在后面加上/wap/index.html
     */
    public static String checkUrl(String url) {
        String insert_url = "http://";
        String insert_postf = "/wap/index.html";
        if (url != null && url.length() > 0) {
            if ((!url.startsWith("http://")) && (!url.startsWith("https://")) && (!url.startsWith("file://"))
                    && (!url.startsWith("about:blank")) && (!url.startsWith("about:start"))) {
                url = insert_url + url + insert_postf;
            }
        }
        return url;
    }
}
