/*
 * Shows the current user's past supply requests as a paged list, loaded ten at a time from a
 * server using the phone number stored in shared preferences, and lets each request be cancelled.
 * onCreate binds the views. initView then builds the list adapter and hooks up its load-more,
 * error, item-click and swipe-refresh listeners, and init fetches the first page. init is the only
 * method that requests history, and the page and totalRows fields, which every caller shares,
 * decide which page it asks for and when paging stops. Refresh and a successful cancel both reset
 * that state and clear the adapter before calling init again, so the list is rebuilt from page
 * one.
 */
package com.garnevio.ses.activity.plague;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.plague.PlagueHistoryAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.plague.PlagueHistoryBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 防疫物资历史申请界面
 */
public class PlagueHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.lv_quality_historylist)
    EasyRecyclerView Recycler;
    @BindView(R.id.lin_greasy_neworder)
    LinearLayout linGreasyNeworder;
    @BindView(R.id.e_empty)
    EmptyView empty;
    /**
     * Created in initView, so it is null until then; init, freshData and cancel all use it and
     * must run after initView.
     */
    private PlagueHistoryAdapter plagueHistoryAdapter = null;

    /**
     * One-based number of the next page to request. init advances it only after a successful
     * response that carries a data key, so a failed request retries the same page.
     */
    private int page = 1;

    /**
     * Estimated from the rows loaded so far: one more than loaded while the last page was full.
     */
    private int totalRows = 0;//总行数
    /**
     * Holds only the most recently parsed page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<PlagueHistoryBean> mData1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plague_history);
        // Binding must follow setContentView so that the IDs resolve against the inflated layout.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("物资申请历史");
        // initView must run before init, because init adds rows to the adapter that initView
        // creates.
        initView();
        init();
    }


    /**
     * 重新刷新数据
     */
    private void freshData() {
        // page goes back to 1 and totalRows to 0 so that the page check in init is skipped and the
        // first page is fetched again. The adapter is cleared before init because totalRows is
        // computed from the adapter's row count, and old rows would inflate it.
        page = 1;
        totalRows = 0;

        Log.i("", "上一页");
        // 清空适配器
        plagueHistoryAdapter.clear();
        System.out.println("--1122---3--freshData" + System.currentTimeMillis());
        init();
    }

    @OnClick(R.id.iv_basetitle_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 初始化控件
     */
    public void initView() {
        // 设置item分割线
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // 设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(mLayoutManager);
        // 设置adapter
        plagueHistoryAdapter = new PlagueHistoryAdapter(this);
        Recycler.setAdapter(plagueHistoryAdapter);
//========================监听器==================================
        // 加载更多显示的view
        plagueHistoryAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        init();
                    }
                }, 1000);
            }
        });
        // 设置没有更多的布局
        plagueHistoryAdapter.setNoMore(R.layout.fresh_view_nomore);
        // 设置错误之后的布局
        plagueHistoryAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                Log.i("meee", this.getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", this.getClass() + ":\n" + "onErrorClick:");

                // Lets the user tap the error view to resume load-more, which leads back to init
                // for the same page.
                plagueHistoryAdapter.resumeMore();
            }
        });
        plagueHistoryAdapter.setOnMyClickListener(new PlagueHistoryAdapter.OnMyItemClickListener() {
            @Override
            public void onShowDetailListener(int position) {
                // The id is read at tap time and captured for the dialog, so cancel(id) acts on
                // the tapped row rather than on whatever sits at that position later.
                final String id = plagueHistoryAdapter.getItem(position).getId();
                new SweetAlertDialog(PlagueHistoryActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否确认取消?")
                        .setConfirmText("是")
                        .setCancelText("否")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                cancel(id);
                                sDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })

                        .show();
            }
        });
        // Pull-to-refresh waits half a second and then rebuilds the list through freshData.
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Recycler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        freshData();

                    }
                }, 500);
            }
        });//设置刷新监听器

    }


    //	 取消
    public void cancel(String id) {
        // Sends status "0" and the request id as GET parameters to the update endpoint; the
        // request is tagged with this activity, as in init.
        HttpParams params = new HttpParams();
        params.put("status", "0", new boolean[0]);
        params.put("id", id, new boolean[0]);
        OkGo.<String>get(URLUtil.PlagueUpdate)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        try {
                            String strRes = response.body().toString();
                            JSONObject obj = new JSONObject(strRes);
                            int code = obj.getInt("code");
                            switch (code) {
                                // Code 1 means the cancel succeeded, so the list is cleared and
                                // reloaded from page 1 with the same steps freshData takes. Codes
                                // other than 1 and 0 fall through without any message.
                                case 1:
                                    ToastUtil.makeText(PlagueHistoryActivity.this, "取消成功");
                                    plagueHistoryAdapter.clear();
                                    page = 1;
                                    totalRows = 0;
                                    init();
                                    break;
                                case 0:
                                    ToastUtil.makeText(PlagueHistoryActivity.this, "取消失败");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every parse outcome, including a JSONException, so the
                            // loading view is hidden even when the body is not the expected JSON.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP failure nothing is cleared or reset, so the list
                        // stays as it was.
                        super.onError(response);
                        ToastUtil.makeText(PlagueHistoryActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    public void init() {
        System.out.println("--1122-----init");
        if (page != 1) {
            // Runs only after the first page has loaded. With a page size of 10, totalRows 23
            // gives ceil(2.3) = 3 pages, so page 4 stops paging. totalRows is estimated from the
            // rows loaded, so paging continues while each page comes back full.
            if (page > Math.ceil(totalRows / (float) 10)) {
                // stopMore ends load-more on the adapter, and the return comes before showLoading,
                // so no request is sent.
                plagueHistoryAdapter.stopMore();
                return;
            }
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // When no phone is stored, the empty default is sent as-is. It goes with the page number
        // and a fixed limit of 10, the same 10 used in the page check above and in the totalRows
        // formula.
        String phone = SharePreferenceUtils.getString(this, Constants.PlaguePhone, "");
        params.put("phone", phone, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("limit", 10, new boolean[0]);
        System.out.println("开始="+new Date().toString());
        // The tag ties the request to this activity, so OkGo can cancel it by that tag.
        OkGo.<String>get(URLUtil.PlagueHistory)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        try {
                            String strRes = response.body().toString();
                            JSONObject obj = new JSONObject(strRes);
                            int code = obj.getInt("code");
                            switch (code) {
                                case 1:
                                    // A code-1 response with no data key leaves page unchanged, so
                                    // the next load-more asks for the same page again.
                                    if (obj.has("data")) {
                                        JSONArray data = obj.getJSONArray("data");
                                        if (data != null) {
                                            Type type = new TypeToken<ArrayList<PlagueHistoryBean>>() {
                                            }.getType();
                                            try {
                                                // Gson maps the data array into a list of
                                                // PlagueHistoryBean. A parse exception is only
                                                // printed, and page still advances below.
                                                mData1 = new Gson().fromJson(data.toString(), type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (mData1 != null) {
                                                plagueHistoryAdapter.addAll(mData1);
                                                // Example: page 1 returns 10 rows, so count is 10,
                                                // totalRows is 11 and ceil(1.1) is 2, so page 2 is
                                                // requested. Page 2 returns 4 rows, so count is 14,
                                                // totalRows is 14 and ceil(1.4) is 2, and the
                                                // request for page 3 stops. An empty first page
                                                // gives totalRows 0, so paging stops at page 2
                                                // without a request.
                                                totalRows = plagueHistoryAdapter.getCount() + (mData1.size() < 10 ? 0 : 1);
                                            }
                                        }
                                        page++;
                                    }
                                    break;
                                case 0:
                                    // Code 0 only shows a message, and page stays the same.
                                    ToastUtil.makeText(PlagueHistoryActivity.this, "未获取到数据");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(PlagueHistoryActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the EmptyView in its type 1 state while a request runs. empty is null once the
     * binding's unbind has run, so callbacks that arrive afterwards skip the view.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * Hides the EmptyView again; both success callbacks and both error callbacks of the two
     * requests call it.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

}
