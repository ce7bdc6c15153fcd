/*
 * Opens the address from the "url" extra in a WebView with JavaScript and DOM storage on, and
 * shows each loaded page's title in the title bar. Back moves through the WebView's history before
 * closing the screen.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;

/**
 * A web page of MainActivity's shortcuts (the "url" extra) in a WebView; back goes back in the
 * page's history first.
 */
public class WebActivity extends BaseActivity {

    WebView webView;
    TextView tvTitleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        tvTitleContent = (TextView) findViewById(R.id.tv_title_content);
        webView = (WebView) findViewById(R.id.wv_web);
        findViewById(R.id.btn_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the title bar arrow and the system back key
                // behave the same.
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE ignores the cache and fetches every page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, links followed inside the WebView included, so
                // the title follows navigation.
                tvTitleContent.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back returns to the previous page; only at the first page
        // does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
