/*
 * Shows a web page whose URL comes from the "ring" intent extra, with a progress dialog while each
 * page loads; back navigation goes through the WebView history first. Page start and end are
 * reported through TCAgent. onResume takes transient audio focus on the music stream, and
 * onDestroy releases it after clearing the WebView's cache and destroying the view.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smoothframe.base.BaseActivity;
import com.tendcloud.tenddata.TCAgent;
import com.taltarex.lifeCircle.R;

public class Act_ColorRing extends BaseActivity {
    private WebView mWebView;
    private ProgressDialog mDialog;
    // Takes the audio focus in onResume and gives it up in onDestroy.
    private AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        // The body is empty, so focus changes after the request are ignored; the same listener
        // instance is what abandonAudioFocus matches in onDestroy.
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_colorring;

    }

    @Override
    protected void initView() {
        TCAgent.onPageStart(this,"彩铃");
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("努力加载中");
        String url = getIntent().getStringExtra("ring");
        findViewById(R.id.iv_back_relativeLayout).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持宽视口
        webSettings.setUseWideViewPort(true);
        // onPageStarted and onPageFinished bracket each load, so the dialog is shown and dismissed
        // for every page, including pages reached by links.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mDialog.dismiss();
            }
        });
        // Loading starts only after the client is set, so the first page's start also shows the
        // dialog.
        mWebView.loadUrl(url);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void request() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 申请短暂音频焦点，最多尝试10次
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int i = 0;
        // Each pass asks again with no pause; after the tenth refusal i reaches 10, the loop ends,
        // and the screen carries on without focus.
        while (am.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            i++;
            if (i >= 10) {
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back steps through the page history and leaves the screen only when no earlier
        // page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_relativeLayout:
                // The back row behaves like onBackPressed but calls finish directly when the
                // history is empty.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onPageStart in initView under the same page name.
        TCAgent.onPageEnd(this, "彩铃");
        // The focus taken in onResume is abandoned on destroy, up to 10 attempts in total. It
        // stops at the first success.
        mWebView.clearCache(true);
        mWebView.destroy();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int i = 0;
        while (true) {
            int focusResult = am.abandonAudioFocus(mFocusListener);
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d("name", "释放焦点");
                break;
            } else {
                i++;
                if (i >= 10) {
                    break;
                }
            }
        }
    }
}
