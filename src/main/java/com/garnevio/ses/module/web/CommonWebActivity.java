/*
 * Screen that shows one web page in a WebView, taking the URL and title from the launching
 * intent's "url" and "title" extras. The view fields are filled by the ButterKnife binding. The
 * page loads with JavaScript and DOM storage on and with caching off, and the back key steps
 * through the WebView history before leaving the screen. MyWebViewClient shows a progress dialog
 * while a page loads and starts a timer on each page start. If the page has not finished after
 * timeout milliseconds, the timer sends a message to the handler, which stops loading and shows an
 * error toast on the main thread. onDestroy cancels the timer, any pending message and the dialog.
 */
package com.garnevio.ses.module.web;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

public class CommonWebActivity extends BaseActivity{
    EmptyView empty;
    ImageView ivBasetitleBack;
    LinearLayout llBasetitleRoot;
    TextView tvBasetitleTitle;
    WebView wv_gis_content;
    WebSettings mWebSettings;
    /**
     * Shared by onPageStarted, onPageFinished, the timer task and onDestroy, and replaced on every
     * page start.
     */
    private Timer timer ;
    private MyWebViewClient webClient;
    Handler handler;
    /**
     * Load timeout in milliseconds: 20000 ms is 20 seconds.
     */
    private long timeout = 20000;

    /**
     * Stays empty unless the intent supplies a URL, and an empty URL means no page is loaded.
     */
    String webUrl = "";
    String title = "海门过驳信息查询";
    int screenHeight;
    private String content = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_port_ships);
        // Binding has to follow setContentView so the views exist, and every later line in
        // onCreate relies on the bound fields.
        ButterKnife.bind(this);
        llBasetitleRoot.setBackgroundColor(getResources().getColor(R.color.blue_trans));
        ivBasetitleBack.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Each extra replaces its default only when it is present, so a missing title keeps the
        // default text.
        if(bundle != null){
            if(bundle.getString("url") != null){
               webUrl = bundle.getString("url");
            }
            if(bundle.getString("title") != null){
               title = bundle.getString("title");
            }
        }
        // The else branch covers a title extra that was present but empty.
        if(StringUtils.isStrNotEmpty(title)){
            tvBasetitleTitle.setText(title);
        }else{
            tvBasetitleTitle.setText("海门过驳信息查询");
        }

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height in physical pixels, later handed to JavaScript by JavascriptInterface0.getHeight.
        screenHeight = dm.heightPixels;

        mWebSettings = wv_gis_content.getSettings();
        // The Handler is created on the main thread, so message 1, sent from the Timer's
        // background thread, is handled on the main thread, where WebView and Toast calls run.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The progress check skips the stop and the toast if the page reached 100
                    // after the timer fired.
                    if(wv_gis_content.getProgress() < 100) {
                        Log.d("testTimeout", "timeout...........");
                        wv_gis_content.stopLoading();
                        Toasty.error(CommonWebActivity.this, "加载超时,请检查网络").show();
                    }
                }
            }
        };


        WebSettings webSettings = wv_gis_content.getSettings();
        wv_gis_content.getSettings().setSupportZoom(true);
        wv_gis_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);//这两个方法一定要调用，（相当于PC端的viewport标签）
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//这两个方法一定要调用，（相当于PC端的viewport标签）
        webSettings.setLoadWithOverviewMode(true);
        //设置文字大小
        wv_gis_content.getSettings().setTextZoom(75);

        wv_gis_content.canGoBack();
        wv_gis_content.canGoForward();
        //设置使用够执行JS脚本
        wv_gis_content.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        wv_gis_content.getSettings().setDomStorageEnabled(true);
        // Building the client also creates and shows its progress dialog, because that dialog is a
        // field initializer.
        webClient = new MyWebViewClient();
        wv_gis_content.setWebViewClient(webClient);

        if(StringUtils.isStrNotEmpty(webUrl)) {
            wv_gis_content.loadUrl(webUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history while there is any; otherwise the default key
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_gis_content.canGoBack()) {
            wv_gis_content.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class MyWebViewClient extends WebViewClient{
        /**
         * ProgressDialog.show both creates and shows the dialog, so it is visible from the moment
         * the client is constructed. onPageFinished or the timeout task cancels it.
         */
        Dialog progressDialog = ProgressDialog.show(CommonWebActivity.this, null, "加载中");
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.show();
            // A new Timer is made for each page start. The previous one is cancelled first, so
            // only the latest one is kept in the field and onPageFinished cancels that one.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            // 设置超时间时长，并设置回调处理
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // 超时回调
                    progressDialog.cancel();
                    timer.cancel();
                    timer.purge();
                    handler.sendEmptyMessage(1);
                }
            };
            // 设置定时间的时长
            timer.schedule(task, timeout, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.cancel();
            // Cancelling before the delay ends means no timeout message is sent for this page.
            timer.cancel();
            timer.purge();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is null when no page has started, for example when no URL was given.
        if (timer != null) {
            timer.cancel();
        }
        // Drops a queued timeout message so the handler does not touch the WebView after the
        // activity is gone.
        handler.removeMessages(1);
        // Dismissing here keeps the dialog's window from outliving the activity when it is closed
        // while a page is still loading.
        webClient.progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 无数据显示  emptyview
     */
    public void showLoading() {
        // Each loading helper does nothing when the empty view is not bound.
        if (empty != null) {
            empty.setErrorType(1);
            empty.setVisibility(View.VISIBLE);
        }
    }

    public void showDownLoading() {
        if (empty != null) {
            empty.setErrorType(5);
            empty.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }


    public void onError(String toString, String msg) {
    }

    public void onSuccess(){
    }

    /**
     * The view binding calls this for the back arrow; only that id closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }


    //自定义类，供js获取android原生屏幕高度
    public class JavascriptInterface0 {

        private Context context;
        private String text;

        public JavascriptInterface0(Context context) {
            this.context = context;
        }
        /**
         * Reads the outer activity's screenHeight, so a height of 1920 pixels comes back as
         * "1920px".
         */
        @JavascriptInterface
        public String getHeight() {
            String height = (screenHeight) + "px";
            return height;
        }

    }

}
