/*
 * Shows a remote page in a WebView behind a progress dialog. initData opens the dialog, loads the
 * page and attaches MyWebViewClient with this class's handler. The handler dismisses the dialog on
 * message 0; on message 1 it hides the WebView and shows a no-connection toast. A text view in the
 * layout acts as a back button that finishes the activity.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.life.utils.MyWebViewClient;

public class VersionInfoActivity extends BaseActivity {

    private WebView webView;
    private ProgressDialog dialog;
    private TextView tv_my_expression;

    @Override
    protected void getMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.version_webView);
        tv_my_expression = (TextView) findViewById(R.id.tv_my_expression);
        tv_my_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("拼命加载中...");
        dialog.show();
        webView.loadUrl("http://data.host-one.example/assist/ass/reliefNew.do");
        // The client reports through handler, so the codes it sends must match the 0 and 1 cases
        // below.
        webView.setWebViewClient(new MyWebViewClient(handler));
    }

    @Override
    protected void request() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dialog.dismiss();
                    break;
                case 1:
                    // INVISIBLE hides the page but keeps the WebView's space in the layout.
                    webView.setVisibility(View.INVISIBLE);
                    Toast.makeText(VersionInfoActivity.this, "网络无法连接", Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
        }

    };
}
