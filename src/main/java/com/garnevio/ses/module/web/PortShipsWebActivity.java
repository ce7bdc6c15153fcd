/*
 * Shows one web page in a WebView under a title bar, with a progress dialog and a load timeout.
 * onCreate takes the address from the JSON list saved under "URL_CONSTANTS" in the "config"
 * preferences, using the entry keyed "hmbg" or else URLUtil.WEB_CrewSearch_URL, then configures
 * and loads the WebView. MyWebViewClient shows the dialog at each page start and arms a Timer. If
 * the page has not finished when that timer fires, the task posts message 1 to handler, which
 * stops loading and shows an error toast. onPageFinished cancels the dialog and timer, and
 * onDestroy clears the timer, any queued message and the dialog.
 */
package com.garnevio.ses.module.web;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.update.UrlBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PortShipsWebActivity extends BaseActivity {

    EmptyView empty;
    ImageView ivBasetitleBack;
    LinearLayout llBasetitleRoot;
    TextView tvBasetitleTitle;
    WebView wv_gis_content;

    /**
     * Timer for the current page load, replaced on every onPageStarted so that onPageFinished and
     * onDestroy cancel the latest one.
     */
    private Timer timer;
    private MyWebViewClient webClient;
    /**
     * Delay in milliseconds before a started page counts as timed out: 20000 ms is 20 seconds.
     */
    private long timeout = 20000;

    private String content = "";

    int screenHeight;
    WebSettings mWebSettings;

    //初始化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_port_ships);
        // Must run after setContentView, because the binding looks up the views in the window's
        // decor view; every bound field is null before this.
        ButterKnife.bind(this);
        llBasetitleRoot.setBackgroundColor(getResources().getColor(R.color.blue_trans));
        tvBasetitleTitle.setText("海门过驳信息查询");
        ivBasetitleBack.setVisibility(View.VISIBLE);
        String url = "";
        //从本地sp获取url地址
        SharedPreferences preferencesURL = getSharedPreferences("config", MODE_PRIVATE);
        String urlString = preferencesURL.getString("URL_CONSTANTS", "");
        // The first entry whose key is "hmbg" wins, and break skips any later duplicate. An empty
        // preference, a null parse result or no match leaves url as the empty string, which the
        // check below replaces.
        if (StringUtils.isStrNotEmpty(urlString)) {
            List<UrlBean> urlBeans = JSON.parseArray(urlString, UrlBean.class);
            if (urlBeans != null) {
                for (int i = 0; i < urlBeans.size(); i++) {
                    String key = urlBeans.get(i).getKey();
                    if ("hmbg".equals(key)) {
                        url = urlBeans.get(i).getUrl();
                        break;
                    }
                }
            }
        }
        if (StringUtils.isStrEmpty(url)) {
            url = URLUtil.WEB_CrewSearch_URL;
        }
        //获取分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        mWebSettings = wv_gis_content.getSettings();
        // Created here, before webClient and loadUrl, because the timer task started by
        // onPageStarted posts to it. Built on the main thread, it handles its messages there,
        // where the WebView and the toast are used.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is the only one sent, and it comes from the timeout task. A page whose
                // progress already reached 100 is left alone; otherwise loading stops and a
                // timeout toast appears.
                if (msg.what == 1) {
                    if (wv_gis_content.getProgress() < 100) {
                        Log.d("testTimeout", "timeout...........");
                        wv_gis_content.stopLoading();
                        Toasty.error(PortShipsWebActivity.this, "加载超时,请检查网络").show();
                    }
                }
            }
        };

        //配置WEBSETTING
        WebSettings webSettings = wv_gis_content.getSettings();
        wv_gis_content.getSettings().setSupportZoom(true);
        // LOAD_NO_CACHE fetches every page from the network instead of the cache.
        wv_gis_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        wv_gis_content.getSettings().setTextZoom(75);
        wv_gis_content.canGoBack();
        wv_gis_content.canGoForward();

        //设置可以使用javascript
        wv_gis_content.getSettings().setJavaScriptEnabled(true);
        //支持HTML5
        wv_gis_content.getSettings().setDomStorageEnabled(true);
        webClient = new MyWebViewClient();
        wv_gis_content.setWebViewClient(webClient);//设置网页不跳转
        wv_gis_content.loadUrl(url);
    }


    /**
     * Back first walks the WebView's history; only when there is no earlier page does the key go
     * to the activity's default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮的时候判断有没有上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_gis_content.canGoBack()) {
            wv_gis_content.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    Handler handler;

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            // Drops a timeout message that is still queued, so the handler does not stop the
            // WebView or show a toast after the activity is destroyed.
            handler.removeMessages(1);
        }
        if (webClient != null) {
            // The dialog was created when webClient was built, so it is dismissed here to keep it
            // from outliving the activity's window.
            webClient.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onSuccess() {
    }

    public void onError(String code, String message) {

    }

    /**
     * showLoading and showDownLoading differ only in the type they pass to EmptyView, 1 or 5.
     * These two and hideLoading do nothing while empty is null.
     */
    public void showLoading() {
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }



    /**
     * Once an instance is added to a WebView with addJavascriptInterface, page scripts can call
     * getHeight. It returns the screen height with a px suffix, for example "1920px" when
     * heightPixels is 1920.
     */
    public class ScreenJsInterface {
        private Context context;
        private String text;
        public ScreenJsInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public String getHeight() {
            return screenHeight + "px";
        }
    }

    //使用webview显示html代码

    private class MyWebViewClient extends WebViewClient{
        /**
         * ProgressDialog.show displays the dialog as soon as the client is constructed in
         * onCreate, before the first page starts; onPageStarted shows it again for each load.
         */
        Dialog progressDialog = ProgressDialog.show(PortShipsWebActivity.this, null, "加载中");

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
            // stop loading and notify the handler if the page is not finished in time
            if (timer != null) {
                timer.cancel();
            }
            // The local t lets the task cancel its own Timer even after the field points at a
            // newer one. Cancelling the previous timer first keeps only one timeout armed at a
            // time.
            final Timer t = new Timer();
            timer = t;
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    progressDialog.cancel();
                    t.cancel();
                    t.purge();
                    handler.sendEmptyMessage(1);
                }
            };
            // The first run comes timeout ms later, for example 20 s after the page starts. The
            // task cancels t on that run, so the 1 ms period never produces a second run.
            timer.schedule(tt, timeout, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page that finishes after 3 s cancels the timer here, before its 20 s task can run.
            progressDialog.cancel();
            timer.cancel();
            timer.purge();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
