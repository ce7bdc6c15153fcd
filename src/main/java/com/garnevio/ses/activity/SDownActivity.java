/*
 * Resource download screen. onCreate binds the views and registers with EventBus. When the intent
 * carries "SOURCE", it shows the progress wheel and asks NavLocalSource for the download list. The
 * list arrives as a sticky DownLoadEntitys event on the main thread, which fills the RecyclerView
 * or shows the empty-state text and then hides the wheel. The title back button and the back key
 * both go through cancelDownload.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.adapter.RecyclerViewDownadapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.module.checksource.NavLocalSource;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.view.DividerItemDecoration;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class SDownActivity extends BaseActivity {


    @BindView(R.id.btn_title_back)
    View btnTitleBack;
    @BindView(R.id.lv_down_list)
    RecyclerView lvDownList;
    @BindView(R.id.tv_down_no_data)
    TextView tvDownNoData;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.pw_down_loading)
    ProgressWheel pwDownLoading;

    /**
     * If OkClient reports calls for 20000, a confirm dialog asks whether to leave while a download
     * is running. Otherwise requests for 20000 are cancelled and the screen closes.
     */
    private void cancelDownload() {
        if (OkClient.hasCalls(20000)) {
            AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this);
            alertDialogUtil.confirm("提示", "当前有下载在进行，确定退出?");
        } else {
            OkClient.cancelRequest(20000);
            SDownActivity.this.finish();
        }
    }

    @OnClick(R.id.btn_title_back)
    public void onClick() {
        cancelDownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        // As a sticky subscriber, this receives any DownLoadEntitys still held by EventBus as soon
        // as it registers, even one posted before the screen opened.
        EventBus.getDefault().register(this);
        tvTitleContent.setText("资源下载");
        // Without "SOURCE" nothing is requested here, so the list fills only from a sticky event
        // that is already held or posted later.
        boolean dataTemp = getIntent().hasExtra("SOURCE");
        if (dataTemp) {
            pwDownLoading.setVisibility(View.VISIBLE);
            new NavLocalSource(handler).getDownLoadList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelDownload();
        }
        // Returns false for every key, including back, so the key event is reported as unhandled.
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Priority 1 delivers to this subscriber before default-priority subscribers of the same event
     * on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEventGetData(DownLoadEntitys DownLoadEntities) {
        // For a null or empty entity list, the "no data" text is shown and the sticky event is
        // kept.
        if (DownLoadEntities.getEntities() != null && DownLoadEntities.getEntities().size() > 0) {
            tvDownNoData.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            lvDownList.setLayoutManager(linearLayoutManager);
            lvDownList.setHasFixedSize(true);
            RecyclerViewDownadapter recyclerViewDownadapter = new RecyclerViewDownadapter(DownLoadEntities, this);
            lvDownList.setAdapter(recyclerViewDownadapter);
            // Each delivery adds one more divider decoration to the same RecyclerView.
            lvDownList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            //移除粘性事件
            EventBus.getDefault().removeStickyEvent(DownLoadEntitys.class);
        } else {
            tvDownNoData.setVisibility(View.VISIBLE);
        }
        // The wheel is hidden on both branches.
        pwDownLoading.setVisibility(View.GONE);
    }

    /**
     * For each item index, logs the second child of the row at that index, casting each row to
     * LinearLayout.
     */
    public void onTestClick() {
        RecyclerView.LayoutManager layoutManager = lvDownList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Log.i("TTT", ((LinearLayout) layoutManager.getChildAt(i)).getChildAt(1).toString() + "");
        }
    }

}
