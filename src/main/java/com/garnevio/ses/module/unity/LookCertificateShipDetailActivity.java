/*
 * Shows a ship certificate page in a WebView, reusing the detail layout. onCreate reads the "type"
 * and "ship" extras sent by LookCertificateShipActivity. It builds a query URL with an empty
 * idCard, the encoded ship number and the type. The page is loaded only when a ship number is
 * present and type is non-zero; otherwise the WebView stays empty. HelloWebViewClient keeps
 * followed links in the same view.
 */
package com.garnevio.ses.module.unity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;

/**
 * 查看证书
 */

public class LookCertificateShipDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * 0 means no usable type; getInt also returns 0 when the key is missing.
     */
    int type=0;
    String ship=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookcertificate_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("查看证书");
        ivBasetitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            type=bundle.getInt("type");
            ship=bundle.getString("ship");
        }


        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        setting.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // Both checks matter, because a missing "type" reads as 0. For example, type 2 with ship
        // "AB 1" gives a URL ending in "&ship=AB%201&type=2".
        if(ship!=null&&type!=0){
            //请求路径
            String webUrl =com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/dzhy/apply/cert?idCard=&ship=" + Uri.encode(ship) + "&type=" + type;
            // Logs the full request URL at info level under the tag "url".
            Log.i("url","请求地址："+webUrl);
            webView.loadUrl(webUrl);
            webView.setWebViewClient(new HelloWebViewClient());
        }

    }



    /**
     * Returning true after loading the URL here keeps navigation inside this WebView.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用当前WebView处理跳转
            view.loadUrl(url);
            //处理了该跳转链接,返回true
            return true;
        }
    }

}
