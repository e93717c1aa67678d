/*
 * Forwards WebView page-load outcomes to the Handler given at construction. A finished page posts
 * message 0 and a reported load error posts message 1. Each is also logged, so the Handler's owner
 * can tell success from failure by the message's what value.
 */
package com.taltarex.lifeCircle.life.utils;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
	Handler handelr;

	public MyWebViewClient(Handler myhandelr) {
		this.handelr = myhandelr;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The handler must not be null, or this callback throws before the default behaviour runs.
		handelr.sendEmptyMessage(0);
		super.onPageFinished(view, url);
		Log.i("wcl", "success");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		handelr.sendEmptyMessage(1);
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.i("wcl", "default");
	}

}
