/*
 * Shows a notice's detail in a WebView. onCreate reads an optional title and id from the launching
 * intent, removes the session cookie, disables caching, configures the WebView and loads a fixed
 * detail page. When that page first finishes loading, MyWebViewClient calls the page's hotweb
 * script with the id and a token, so the page can fetch the notice itself. The page calls back
 * through the object registered as listen0 to read jsonStr, show error toasts or request an
 * attachment. downLoadAt fetches that attachment with OkGo, moves it into an office folder on
 * external storage and opens it, using the empty view and progress bar to show download state.
 */
package com.garnevio.ses.activity.notice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.file.HttpDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class NoticeWebActivity extends BaseActivity {

    WebView wvModel;
    ScrollView svDetail;
    ProgressBar progressBar;
    EmptyView empty;
    /**
     * Created in onCreate; onDestroy removes any pending callbacks and sets it back to null.
     */
    private Handler handler = null;
    private String JsonSave = "";
    String tableName = null;
    String mark1 = null;
    /**
     * Page loaded into the WebView; onCreate sets it before initDetail reads it.
     */
    String printurl = null;
    private String shipname="未知";

    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;

    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView searchTextClear;
    ImageView cardSearchImg;
    LinearLayout searchCardView;

    private PrintDocumentAdapter printAdapter;
    private String jsonStr="";
    private PageRange[] ranges;
    private ParcelFileDescriptor descriptor;
    private String saveJson="";

    /**
     * Notice id from the intent extra "id". It stays 0 when the extra is absent and is passed to
     * the page's hotweb call either way.
     */
    private long ID;

    private String mothod = "";

    private String voteFormId;

    private String voteCode;
    private String formTitlte;
    private String cardNo;
    /**
     * Set on the first onPageFinished, so hotweb runs only once even if the page finishes loading
     * again.
     */
    private boolean noticeRequested = false;
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_notice);
        ButterKnife.bind(this);
        handler = new Handler();

        tvBasetitleTitle.setText("通知公告");
        ivBasetitleBack.setVisibility(View.VISIBLE);
        // Removing the session cookie and turning off caching makes each visit fetch the page from
        // the network without an earlier session.
        CookieSyncManager.createInstance(NoticeWebActivity.this);

        CookieSyncManager.getInstance().startSync();

        CookieManager.getInstance().removeSessionCookie();
        wvModel.clearCache(true);
        wvModel.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvModel.getSettings().setAppCacheEnabled(false);
        WebSettings webSettings = wvModel.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);//如果要支持JavaScript的话，一定要使用这个方法设置为true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setUseWideViewPort(true);//将图片调整到合适的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕


        // Both extras are optional. A missing title leaves mark1 null, which shows the fallback
        // heading below, and a missing id leaves ID at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                this.mark1 = bundle.getString("title");
            }
            if (bundle.get("id") != null) {
                this.ID = bundle.getLong("id");
            }

        }

        printurl = URLUtilP.NOTICE_DETAIL_URL;
        System.out.println(printurl);
        // Replaces the heading set above with mark1 when it was given, otherwise with the fallback
        // text.
        tvBasetitleTitle.setText(mark1 == null ? "详情" : mark1);

        initDetail();

    }

    private void initDetail() {

        try {
            // Any exception during this setup is only printed, leaving the WebView with whatever
            // was registered before the failure.
            wvModel.loadUrl(printurl);

            wvModel.setWebChromeClient(new WebChromeClient() {
            });
            wvModel.addJavascriptInterface(new JavascriptInterface0(NoticeWebActivity.this), "listen0");
            wvModel.setWebViewClient(new MyWebViewClient());
            // hotweb is called from MyWebViewClient.onPageFinished, once the page has defined it.

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending callbacks before the activity is torn down, so none of them run
        // afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Writes the string's bytes in the platform default charset to a file of the given name at the
     * top of external storage, deleting any existing file first. Errors are printed and not
     * reported to the caller.
     */
    public static void saveFile(String bm, String newFileName) {
        try {
            File dir = Environment.getExternalStorageDirectory();

            File file = new File(dir, newFileName);
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bm.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the back icon; that click closes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
        }
    }

    //供页面JS调用的接口
    public class JavascriptInterface0 {
        private String text;
        private Context context;

        public JavascriptInterface0(Context context) {
            this.context = context;

        }

        @JavascriptInterface
        public String loadData() {
            // Returns jsonStr as it stands; with its initial value the page receives an empty
            // string.
            return jsonStr;
        }


        @JavascriptInterface
        public void hasError(String errmsg){
            // Shows the message supplied by the page as a short toast.
            Toast.makeText(NoticeWebActivity.this, errmsg, Toast.LENGTH_SHORT).show();
        }
        /**
         * 下载
         */
        @JavascriptInterface
        public void download(final String resName){
            // Bridge calls arrive on a WebView background thread, and downLoadAt touches views, so
            // the download is started on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downLoadAt(resName, "");
                }
            });
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the empty view in the state set by setErrorType(1) while a download runs; hideLoading
     * hides it again on both success and failure.
     */
    public void showDownLoading() {
        if (empty != null) {
            empty.setErrorType(1);
            empty.setVisibility(View.VISIBLE);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returns true for any URL not starting with BASE_URL + "/", which keeps the WebView
            // from loading it. For example, another host is ignored, while BASE_URL + "/x" falls
            // through to super, which lets the WebView load it.
            return !s.startsWith(URLUtil.BASE_URL + "/") || super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // JavaScript is switched on again at every page start and finish, before the script
            // call below.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, s);
            if (!noticeRequested) {
                noticeRequested = true;
                // Builds a javascript: URL that calls hotweb with ID and the token as quoted
                // string arguments; for example, id 42 gives hotweb('42', token). The page must
                // define hotweb by the time it finishes loading.
                webView.loadUrl("javascript:hotweb('" + ID +"','" + ConstantsP.CJJ_HEAD_TOKEN + "')");
            }

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }



    /**
     * Requests POLLUTE_Download_URL + "/" + url and sends the token both as a header and as a
     * query parameter. Tagging the request with the activity lets OkGo cancel it by that tag.
     */
    private void downLoadAt(final String url, String theRequest) {
        System.out.println("进入-getNetData");
        showDownLoading();

        /**
         * 生成请求header
         */
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // The progress bar is shown here and hidden again in both onSuccess and onError.
        progressBar.setVisibility(View.VISIBLE);
        OkGo.<File>get(URLUtilP.POLLUTE_Download_URL+ "/" +url+"?token="+ConstantsP.UPPIC_HEAD_TOKEN).tag(this)
                .headers(headers)
                .params(params)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        progressBar.setVisibility(View.GONE);
                        try {

                            UUID uuid = UUID.randomUUID();
                            String fullPath = Environment.getExternalStorageDirectory() + File.separator + "office" + File.separator;
                            //判断path是否存在

                            File filepa = new File(fullPath);
                            if (!filepa.exists()) {
                                filepa.mkdirs();
                            }
                            // The saved file takes the name after the last "/" in url;
                            // "docs/a.pdf" gives "a.pdf". A name without "/" is used whole,
                            // because lastIndexOf returns -1 and the substring starts at 0.
                            File targetFile = new File(fullPath, url.substring(url.lastIndexOf("/") + 1));
                            if (!targetFile.exists()) {
                                //判断文件是否存在
                                try {
                                    targetFile.createNewFile();
                                } catch (Exception e) {
                                }
                            }
                            // Moves the file OkGo downloaded onto targetFile, then hands
                            // targetFile to HttpDownloader to open.
                            response.body().renameTo(targetFile);
                            HttpDownloader httpDownloader = new HttpDownloader();
                            httpDownloader.openAttFile(NoticeWebActivity.this, targetFile);
                        } finally {
                            // Runs in finally, so the loading view is hidden even if saving or
                            // opening throws.
                            hideLoading();
                        }
                    }


                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Percentage of bytes received: 250 of 1000 bytes gives 250*100/1000 = 25.
                        // Multiplying before dividing keeps integer division from collapsing the
                        // value to 0.
                        progressBar.setProgress((int) ((progress.currentSize) * 100 / progress.totalSize));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Clears both loading indicators and tells the user the download failed.
                        super.onError(response);
                        hideLoading();
                        progressBar.setVisibility(View.GONE);
                        showMsg("下载文件失败");
                    }
                });
    }

    public void showMsg(String msg) {
        // Shows the message as a toast through ToastUtil.
        ToastUtil.makeText(this, msg);
    }


}
