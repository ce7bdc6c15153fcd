/*
 * Shows a PDF fetched over HTTP from the launching intent's "data" extra, titled from its "name"
 * extra. onCreate binds the views and calls initData, which prepares the PDFView, builds a Handler
 * on the main thread and starts a worker thread that issues a GET. The worker stores the response
 * stream in the shared iputstream field and posts message 100 on success or 200 on failure. The
 * handler then either feeds that stream to the PDFView or shows a toast. Page changes rewrite the
 * window title, load completion hides the loading layout, and onDestroy releases the bindings.
 */
package com.garnevio.ses.activity.admin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片，文件，pdf预览等
 */
public class FileShowActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * Used as the log tag in onPageError.
     */
    private static final String TAG = FileShowActivity.class.getSimpleName();
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.pdfView)
    PDFView PdfView;
    String pdfFileName;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;

    /**
     * Zero-based index of the current page, updated by onPageChanged.
     */
    Integer pageNumber = 0;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    private String urlString;
    /**
     * Written by the worker thread in initPDFview and read by the handler only after message 100
     * arrives.
     */
    InputStream iputstream = null;
    private String fileName;
    HttpURLConnection urlConnection;
    private LinearLayout linearLayout;
    private ProgressBar progressBar;
    private Unbinder unbinder;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_show);
        // Must follow setContentView, since binding searches the inflated layout; ivBasetitleBack
        // is null until this runs.
        unbinder = ButterKnife.bind(this);
        ivBasetitleBack.setVisibility(View.VISIBLE);
        initData();
    }

    private void setToolbar() {
    }

    private void initData() {
        Intent intent = getIntent();
        // A null intent returns early, so no handler is created and no download starts.
        if (intent == null) {
            return;
        }
        // With no "data" extra urlString is null, new URL throws MalformedURLException on the
        // worker thread, and message 200 is sent, so the read-failure toast is shown.
        urlString = intent.getStringExtra("data");
        pdfFileName = intent.getStringExtra("name");
        // Falls back to a fixed title when StringUtils reports the name empty, so onPageChanged
        // always has a name to format.
        if(StringUtils.isStrEmpty(pdfFileName)){
            pdfFileName = "预览";
        }
        if(StringUtils.isStrNotEmpty("预览")){
            tvBasetitleTitle.setText("预览");
        }
        /**
         * 设置背景颜色
         */
        PdfView.setBackgroundColor(Color.LTGRAY);
        /**
         * 设置页面的名字
         */
        setTitle(pdfFileName);
        /**
         * 加载中提示（线性布局），加载完成后隐藏
         */
        linearLayout = (LinearLayout) findViewById(R.id.linear);

        // The loading thread is started once handler is assigned below.
        /**
         * 创建一个Handler,用来处理读取结果的
         */
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //判断消息的what是否读取成功
                if (msg.what == 100 && PdfView != null) {

                    // Reads the stream the worker stored; onLoad and onPageChange route back to
                    // this activity's loadComplete and onPageChanged.
                    PdfView.fromStream(iputstream)
                            .enableSwipe(true) // 允许用户滑动改变页数
                            .swipeHorizontal(false) // 竖直方向翻页
                            .enableDoubletap(true)
                            .defaultPage(0)
                            //设置重写的OnLoadCompleteListener
                            .onLoad(FileShowActivity.this)
                            /*
                             * 设置文件渲染注释（asp标签更改，如注释，颜色或表单），而不是纯文本来显示。 默认值：假
                             */
                            .enableAnnotationRendering(false)
                            /*
                             * 如果PDF是加密的，请设置密码。
                             */
                            .password(null)
                            /*
                             * 如果你想逐页滚动页面，可以将一个滚动句柄放入该页面，就像在
                             * 示例应用程序，但是您必须将它放入视图中，不要忘记隐藏该句柄...
                             */
                            .scrollHandle(new DefaultScrollHandle(FileShowActivity.this))
                            //设置重写的OnPageChangeListener
                            .onPageChange(FileShowActivity.this)
                            /*
                             * 设置页面之间的间距，以像素为单位。 0 - 无间隔（默认值）
                             */
                            .spacing(10)
                            .load();

                } else if (msg.what == 200) {
                    // A non-200 response, or an IO or URL exception, reaches this branch.
                    ToastUtil.makeText(getApplicationContext(), "读取失败！");
                }

            }
        };
        initPDFview();
    }


    /**
     * 初始化PDF的View
     */
    private void initPDFview() {

        // Network I/O runs here off the main thread; results come back only as handler messages,
        // and no views are touched here.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL urls = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // getInputStream throws IOException on HTTP error codes, so such failures go
                    // to the catch below, which also sends message 200.
                    iputstream = conn.getInputStream();

                    // Success needs both a non-null stream and response code 200. For example, a
                    // 204 reply does not throw, but it fails the code check and posts message 200.
                    if (iputstream != null && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        //输入流不为空且响应码为200时，表示读取成功
                        Message message = handler.obtainMessage();
                        message.what = 100;
                        //handler发送数据
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 200;
                        //handler发送数据
                        handler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Both catch blocks post the same empty message 200, so every failure cause
                    // produces the same toast.
                    handler.sendEmptyMessage(200);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(200);
                }
            }
        }).start();


    }


    /**
     * 判断url是文件或者图片或者是PDF文件
     *
     */
    private boolean isPicture(String url) {
        // Returns false only for URLs ending in one of six office extensions, so "a.pdf" or
        // "a.png" returns true. The match is case-sensitive, so "A.DOCX" also returns true.
        if (url.endsWith("doc") || url.endsWith("docx") || url.endsWith("xls") ||
                url.endsWith("xlsx") || url.endsWith("ppt") || url.endsWith("pptx")) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void loadComplete(int nbPages) {

        // PDFView calls this once the document is open; on a failed download it is never called,
        // so the loading layout stays shown.
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;

        // page is zero-based, so one is added for display; for example, page 0 of 12 in "report"
        // gives "report 1 / 12".
        setTitle(String.format("%s %s / %s", this.pdfFileName, page + 1, pageCount));

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Only the failing page index is logged; the throwable itself is not.
        Log.e(TAG, "Cannot load page " + page);
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, including PdfView, which the handler's null check relies
        // on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.iv_basetitle_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                this.finish();
                break;
        }
    }
}
