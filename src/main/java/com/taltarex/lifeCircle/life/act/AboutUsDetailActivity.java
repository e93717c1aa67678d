/*
 * Shows a remote page in a WebView while a progress dialog spins, with a back row that closes the
 * screen. initData uses webView, so it needs initView to have run first; the handler given to
 * MyWebViewClient is what ends the dialog or hides the page.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.utils.MyWebViewClient;

public class AboutUsDetailActivity extends BaseActivity
{
	private LinearLayout mLinearLayout;
	private WebView webView;
	private ProgressDialog dialog;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_about_us_detail;
	}

	@Override
	protected void initView()
	{
		mLinearLayout = (LinearLayout) this.findViewById(R.id.lin_back);
		webView = (WebView)this.findViewById(R.id.about_us_webView);
		mLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutUsDetailActivity.this.finish();
			}
		});
	}

	@Override
	protected void initData()
	{
		// The dialog is shown before loading begins and stays up until the handler receives what
		// 0.
		dialog = new ProgressDialog(this);
		dialog.setMessage("拼命加载中...");
		dialog.show();


		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.loadUrl("http://api.service.example/assist/ass/llqabout.do");
		// The client is attached after loadUrl and is given the handler, so its messages can reach
		// this screen.
		webView.setWebViewClient(new MyWebViewClient(handler));
	}

	@Override
	protected void request()
	{

	}

	@Override
	protected void getMessage(Message msg)
	{

	}
	/**
	 * Case 0 dismisses the dialog. Case 1 hides the WebView but keeps its space, then shows a
	 * toast. Any other what value is ignored.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{

			case 0:
			{
				dialog.dismiss();
				break;

			}
			case 1:
			{
				webView.setVisibility(View.INVISIBLE);
				Toast.makeText(AboutUsDetailActivity.this, "网络无法连接", Toast.LENGTH_SHORT).show();
				break;
			}
			}
		};
	};

}
