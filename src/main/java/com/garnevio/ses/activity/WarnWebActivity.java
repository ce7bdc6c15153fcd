/*
 * Shows a web page whose address comes from the launching intent's "url" extra, in a WebView with
 * JavaScript, DOM storage and a bridge object named "android" enabled; without that extra the
 * activity finishes at once. A nested WebViewClient shows a loading dialog each time a page starts
 * and arms a fresh 20-second Timer, and finishing the page cancels both. If the timer fires first,
 * it posts message 1 to the handler, which stops loading, reveals the refresh/return menu and
 * shows an error toast while progress is still below 100. onDestroy cancels the timer, drops
 * pending messages and dismisses the dialog.
 */
package com.garnevio.ses.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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

public class WarnWebActivity extends Activity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_flash)
    Button btnWebFlash;
    @BindView(R.id.web_return)
    Button btnWebReturn;
    @BindView(R.id.ll_web_menu)
    LinearLayout llWebMenu;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    /**
     * Created in init on the main thread, so handleMessage runs on the UI thread even though the
     * timer thread is the one that sends the message.
     */
    Handler handler;
    /**
     * Holds only the timer for the most recent page start; onPageStarted replaces it.
     */
    private Timer timer;
    private MyWebViewClient webClient;
    /**
     * Milliseconds used as the timer delay: 20 * 1000 = 20000 ms.
     */
    private long timeout = 20 * 1000;//判断是否超时的请求时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvTitleContent.setText("预警信息");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {//不是主动停止加载的才显示刷新界面
                    // The timeout message can arrive after the page has finished; at progress 100
                    // nothing happens, so the menu and toast appear only for a page that is still
                    // incomplete.
                    if (webView.getProgress() < 100) {
                        Log.d("testTimeout", "timeout...........");
                        webView.stopLoading();
                        llWebMenu.setVisibility(View.VISIBLE);
                        Toasty.error(WarnWebActivity.this, "加载超时,请检查网络").show();
                    }
                }
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);   //启用js
        // Pages can reach this object from script as "android"; it is built with this activity and
        // this class's name.
        webView.addJavascriptInterface(new AndroidForJS(this, "com.garnevio.ses.activity.WarnWebActivity"), "android");
        webView.getSettings().setDomStorageEnabled(true);   //启用看html5
        webView.getSettings().setDatabaseEnabled(true);
        webView.requestFocus(); //触摸焦点起作用
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容

        // Kept in a field so onDestroy can reach its progress dialog.
        webClient = new MyWebViewClient();
        webView.setWebViewClient(webClient);

        //刷新按钮
        btnWebFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the menu before reloading; onPageStarted then shows the dialog again and
                // re-arms the timeout.
                llWebMenu.setVisibility(View.GONE);
                webView.reload();
            }
        });

        //返回按钮
        btnWebReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // With no URL there is nothing to display, so the activity shows a toast and closes.
        if (intent.hasExtra("url")) {
            webView.loadUrl(intent.getStringExtra("url"));
        } else {
            Toasty.info(this, "参数错误").show();
            this.finish();
        }
    }

    @OnClick({R.id.btn_title_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_title_back:
                this.finish();
            break;
        }
    }
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Removes a queued timeout message so the handler does not touch views after the activity
        // is destroyed.
        handler.removeMessages(1);
        webClient.progressDialog.dismiss();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Created and shown as soon as the client is constructed in init, before any URL is
         * loaded.
         */
        Dialog progressDialog = ProgressDialog.show(WarnWebActivity.this, null, "加载中");

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true for any URL not under BASE_URL + "/", so the WebView does not navigate
            // there; e.g. a link to another host is ignored, while URLs under the base get the
            // default handling.
            return !url.startsWith(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/") || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            progressDialog.show();

            //创建新线程
            if (timer != null) {
                timer.cancel();
            }
            // Captured in a local so the task cancels its own timer even after a later page start
            // has replaced the field.
            final Timer currentTimer = new Timer();
            timer = currentTimer;
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    progressDialog.cancel();
                    currentTimer.cancel();
                    currentTimer.purge();
                    // 发送消息
                    handler.sendEmptyMessage(1);
                }
            };

            //开始计时任务
            timer.schedule(tt, timeout, 1);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.cancel();
            // Stops the pending timeout so no message 1 is posted once the page has finished.
            timer.cancel();
            timer.purge();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error dialog is built inside try so an exception there only prints a stack
            // trace; the WebView's description becomes the message.
            try {
                new AlertDialogUtil(WarnWebActivity.this).confirm("错误", description);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
