package com.taltarex.lifeCircle.browser.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smoothframe.data.StaticData;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.components.CustomWebView;
import com.taltarex.lifeCircle.life.data.DataStaticHistory;
import com.taltarex.lifeCircle.life.entity.EntHoistory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The browser: opens the intent's data URL (also when a new intent reaches the running single
 * task), keeps links inside and records every finished page in the history table.
 */
public class HomeActivity extends Activity {
    // UserPreference key: when true, ActHome reopens the browser
    public static final String gohome = "gohome";
    private CustomWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        mWebView = (CustomWebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links load in this WebView instead of another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                saveHistory(url);
            }
        });
        load(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        load(intent);
    }

    // An intent without data (the home screen's buttons) only brings the page forward; a typed
    // host without a scheme loads as an http address.
    private void load(Intent intent) {
        if (intent.getData() != null) {
            String url = intent.getDataString();
            mWebView.loadUrl(intent.getData().getScheme() == null ? "http://" + url : url);
        }
    }

    // The day comes first (11 characters), as FraHistory groups by it. Each call closes its database.
    private void saveHistory(String url) {
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date());
        String table = DataStaticHistory.HISTORY_DBNAME;
        if (DataStaticHistory.checkByUrl(url, table, StaticData.DBHELPER.getSqLiteDatabase())) {
            DataStaticHistory.updata(table, url, time, StaticData.DBHELPER.getSqLiteDatabase());
        } else {
            DataStaticHistory.addHoistoryItme(new EntHoistory(url, time), table, StaticData.DBHELPER.getSqLiteDatabase());
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
