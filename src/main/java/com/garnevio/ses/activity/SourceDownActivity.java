/*
 * Lists downloadable resources. When started with a "SOURCE" extra it shows a progress wheel and
 * asks NavLocalSource for the list. The list arrives as a sticky DownLoadEntitys event on the main
 * thread, which fills the RecyclerView or shows the no-data text. Leaving by the title button or
 * the back key goes through cancelDownload. On destroy, a task set through setReLoadRes is posted
 * as a sticky FreshMapBean before the activity unregisters from EventBus.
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

import com.cazaea.materialishprogress.ProgressWheel;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.RecyclerViewDownadapter2;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.Bus.FreshMapBean;
import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.module.checksource.NavLocalSource;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.view.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SourceDownActivity extends BaseActivity {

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
     * Set through setReLoadRes. When it is non-null at destroy it becomes the task of a sticky
     * FreshMapBean; null means nothing is posted.
     */
    private String reLoadRes = null;

    public String getReLoadRes() {
        return reLoadRes;
    }

    public void setReLoadRes(String reLoadRes) {
        this.reLoadRes = reLoadRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_download);
        ButterKnife.bind(this);
        // Registration has to follow ButterKnife.bind. A sticky MAIN-thread subscriber gets any
        // DownLoadEntitys already posted as soon as it registers, even without the SOURCE extra,
        // and its handler uses the bound views.
        EventBus.getDefault().register(this);
        tvTitleContent.setText("资源下载");
        if (getIntent().hasExtra("SOURCE")) {
            pwDownLoading.setVisibility(View.VISIBLE);
            new NavLocalSource(handler).getDownLoadList();
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventGetData(DownLoadEntitys downLoadEntitys) {
        // Null or empty entities take the no-data branch. Only a non-empty list removes the sticky
        // copy, so an empty result stays held by EventBus.
        if (downLoadEntitys.getEntities() != null && downLoadEntitys.getEntities().size() > 0) {
            tvDownNoData.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            lvDownList.setLayoutManager(manager);
            lvDownList.setHasFixedSize(true);
            lvDownList.setAdapter(new RecyclerViewDownadapter2(downLoadEntitys, SourceDownActivity.this));
            lvDownList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            EventBus.getDefault().removeStickyEvent(DownLoadEntitys.class);//接收了粘性事件，就把保持的粘性事件数据移除掉
        } else {
            tvDownNoData.setVisibility(View.VISIBLE);
        }
        pwDownLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_title_back)
    public void onClick() {
        cancelDownload();
    }

    // 20000 is the request tag used for download calls
    private void cancelDownload() {
        // While a call tagged 20000 is pending, only a confirmation dialog opens and the screen
        // stays. With none pending, the tag is cancelled and the activity finishes.
        if (OkClient.hasCalls(20000)) {
            new AlertDialogUtil(SourceDownActivity.this).confirm("提示", "当前有下载在进行，确定退出?");

        } else {
            OkClient.cancelRequest(20000);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelDownload();
        }
        // The back key goes to cancelDownload just like the title button. super.onKeyDown is never
        // called, and false is returned for every key.
        return false;
    }

    @Override
    protected void onDestroy() {
        if (reLoadRes != null) {
            FreshMapBean freshMapBean = new FreshMapBean();
            freshMapBean.setTask(reLoadRes);
            // Posted sticky so a subscriber that registers after this activity is gone still
            // receives it. This runs before unregister.
            EventBus.getDefault().postSticky(freshMapBean);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //测试代码
    public void onTestClick() {
        // Each row is assumed to be a LinearLayout with at least two children, and the second
        // child of each row is logged under tag TTT.
        RecyclerView.LayoutManager layoutManager = lvDownList.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            LinearLayout relativeLayout = (LinearLayout) layoutManager.getChildAt(i);
            View view = relativeLayout.getChildAt(1);
            Log.i("TTT", view.toString());
        }

    }

}
