/*
 * Displays a PDF bundled in the app's assets in a swipeable PDFView under a title bar whose back
 * button closes the screen. onCreate sets the layout, binds the views, sets the title text and
 * then starts loading the asset.
 */
package com.garnevio.ses.activity.face.Insight;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.garnevio.ses.R;

public class UsePDFActivity extends AppCompatActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.pdf_view)
    PDFView pdfView;

    /**
     * Looked up relative to the assets folder, so it must match the bundled file name exactly.
     */
    public static final String SAMPLE_FILE = "慧眼工程APP使用指南.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usepdf);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("使用说明");
        displayFromAssets(SAMPLE_FILE);
    }

    @OnClick(R.id.iv_basetitle_back)
    public void OnClickView(View view) {
        // Only the back view is bound to this handler; finish returns to the previous screen.
        if (view.getId() == R.id.iv_basetitle_back) {
            finish();
        }
    }

    private void displayFromAssets(String assetFileName) {
        // Opens on page 0 with swiping enabled. The page-change, load-complete and draw listeners
        // are empty, so nothing happens on those events.
        pdfView.fromAsset(assetFileName)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .enableSwipe(true)
                .load();
    }
}
