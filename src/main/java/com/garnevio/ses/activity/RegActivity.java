/*
 * Loads a web page from the app's base URL in a WebView under a title bar, and watches each page
 * load for a timeout. On each page start, the client shows a loading dialog and starts a fresh
 * Timer. If the page has not finished when the timer fires, the timer task posts message 1 to the
 * handler, which stops loading on the UI thread and reveals a menu to reload or close. A page
 * finish cancels the dialog and the timer. The timer, handler and client are kept as fields so
 * onDestroy can tear them down.
 */
package com.garnevio.ses.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.web.AndroidForJS;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

public class RegActivity extends Activity {


    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.wv_web_reg)
    WebView webView;
    @BindView(R.id.btn_web_flash)
    Button btnWebFlash;
    @BindView(R.id.btn_web_return)
    Button btnWebReturn;
    @BindView(R.id.ll_web_menu)
    LinearLayout llWebMenu;
    Handler handler;
    private Timer timer;
    private MyWebViewClient webClient;
    /**
     * Delay in milliseconds before the timeout task first runs: 20 * 1000 = 20000 ms.
     */
    private long timeout = 20 * 1000;// 20s

    /**
     * Only the back button is bound here, so the switch just closes the activity.
     */
    @OnClick(R.id.btn_title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Binding must happen before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitleContent.setText("声明");
        // The handler is created on the UI thread, so messages sent from the Timer's background
        // thread are handled where view calls are allowed.
        handler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The page may have finished just as the timer fired; checking that
                        // progress is below 100 skips the stop and the error toast in that case.
                        if (webView.getProgress() < 100) {
                            Log.d("testTimeout", "timeout...........");
                            webView.stopLoading();
                            llWebMenu.setVisibility(View.VISIBLE);
                            Toasty.error(RegActivity.this, "加载超时,请检查网络").show();
                        }
                        break;
                }
            }

        };
        //启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes an AndroidForJS instance to page script under the name "android", passing this
        // activity and its class name.
        webView.addJavascriptInterface(new AndroidForJS(this, "com.garnevio.ses.activity.RegActivity"), "android");
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //启用支持数据库
        webView.getSettings().setDatabaseEnabled(true);
        //通过webview获取焦点
        webView.requestFocus();
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Constructing the client also shows the loading dialog, because its field initializer
        // calls ProgressDialog.show.
        webClient = new MyWebViewClient();
        webView.setWebViewClient(webClient);
        btnWebFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is hidden before reloading; the reload triggers onPageStarted, which
                // restarts the dialog and the timer.
                llWebMenu.setVisibility(View.GONE);
                webView.reload();
            }
        });
        btnWebReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/sms/reg.html");
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Removes a queued timeout message so handleMessage does not touch views after destroy.
        handler.removeMessages(1);
        webClient.progressDialog.dismiss();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Shown as soon as the client is constructed, shown again on each page start, and
         * cancelled on finish or timeout.
         */
        Dialog progressDialog = ProgressDialog.show(RegActivity.this, null, "加载中");

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true, so the WebView does not load the URL, for any URL not starting with
            // BASE_URL plus "/". URLs below that path fall through to the default handling.
            return !url.startsWith(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/") || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.cancel();
            timer.cancel();
            timer.purge();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.show();
            // Cancels the previous load's timer so only the newest load can time out.
            if (timer != null) {
                timer.cancel();
            }
            // Held in a final local so the task cancels its own timer, even after a later load has
            // replaced the field.
            final Timer currentTimer = new Timer();
            timer = currentTimer;
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    progressDialog.cancel();
                    currentTimer.cancel();
                    currentTimer.purge();
                    handler.sendEmptyMessage(1);
                }
            };
            // The task first runs after timeout ms and cancels its own timer in that run, so it
            // fires only once.
            timer.schedule(tt, timeout, 1);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                // Shows the error description in a confirm dialog; any exception from building the
                // dialog is printed and ignored.
                new AlertDialogUtil(RegActivity.this).confirm("错误", description);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
            // Passes the request through to the default handling, so no request is intercepted
            // here.
            return super.shouldInterceptRequest(view, request);
        }
    }

}
