/*
 * Shows the detail rows for one history record passed in as the "item" extra, together with a
 * runaway-count notice. getDetail reads the record again on every call, updates the runaway text,
 * and then requests the current page of rows from URLUtil.QualityHistortyDetail by the record's
 * crId. Load-more, pull-to-refresh and the initial load all go through getDetail, and freshData
 * resets the shared page and totalRows fields first. A successful response appends parsed rows to
 * the adapter and advances page.
 */
package com.garnevio.ses.activity.quality;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.shipquality.ShipHistoryDetailAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityHistoryBean;
import com.garnevio.ses.domain.shipquality.QualityHistoryDetailBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.StringUtils;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityHistoryDetailActivity extends BaseActivity {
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
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.tv_runaway_times)
    TextView tvRunawayTimes;
    @BindView(R.id.ll_runnaway)
    LinearLayout llRunnaway;

    /**
     * Filled from the launching Intent each time getDetail runs, rather than once in onCreate.
     */
    QualityHistoryBean item = null;
    private List<QualityHistoryDetailBean> mData1=null;
    private ShipHistoryDetailAdapter shipHistoryAdapter;
    /**
     * One-based number of the next detail page to request; it advances only when a successful
     * response contains "data".
     */
    private int page = 1;
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_history_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶评估详情");
        initView();
        // Loads the first page after initView has created the adapter that the response handler
        // appends to.
        getDetail();
    }

    @OnClick(R.id.iv_basetitle_back)
    public void onViewClicked() {
        finish();
    }

    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        shipHistoryAdapter = new ShipHistoryDetailAdapter(this);
        Recycler.setAdapter(shipHistoryAdapter);
        // Load-more waits one second and then calls getDetail, which also refreshes the runaway
        // text before requesting the next page.
        shipHistoryAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getDetail();
                    }
                }, 1000);
            }
        });
        shipHistoryAdapter.setNoMore(R.layout.fresh_view_nomore);
        // Tapping the error footer restores the load-more footer, so the next scroll to the end
        // retries.
        shipHistoryAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
                    @Override
                    public void onErrorShow() {
                        Log.i("meee", getClass() + ":\nonErrorShow:");
                    }

                    @Override
                    public void onErrorClick() {
                        Log.d("meee", getClass() + ":\nonErrorClick:");
                        shipHistoryAdapter.resumeMore();
                    }
                }
        );
        // Pull-to-refresh waits 500 ms and then reloads from page 1 through freshData.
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
        });
    }
    private void freshData() {
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        // Clears the old rows before the reload, so page 1 is not appended after stale data.
        shipHistoryAdapter.clear();
        System.out.println("--1122---3--freshData" + System.currentTimeMillis());
        getDetail();
    }
    public void getDetail() {
        // The cast expects the Serializable bean that QualityHistoryActivity places under "item";
        // without that extra, item is null and the next line throws.
        item = (QualityHistoryBean) getIntent().getSerializableExtra("item");
        String crId = item.getCrId();
        // runawayCount is stored as a string and parsed with Integer.parseInt, which throws
        // NumberFormatException for text that is not an integer.
        int count = Integer.parseInt(item.getRunawayCount());
        int fraction = 0;
        // The count maps to a deduction: 1 gives 20 points, 2 or more gives 40 (for example, 5
        // gives 40), and 0 or a negative value such as -3 is shown as 0 with no deduction.
        if (count == 1) {
            fraction = 20;
        } else if (count >= 2) {
            fraction = 40;
        } else {
            count = 0;
        }
        // The notice is set and made visible before the crId check, so it appears even when the
        // request below is skipped.
        tvRunawayTimes.setText("该船舶累计失控船舶" + count + "次,预扣" + fraction + "分");
        llRunnaway.setVisibility(View.VISIBLE);

        // With no crId, the method only shows a tip and returns, so no request is sent and page
        // stays unchanged.
        if (StringUtils.isStrEmpty(crId)) {
            showTips("获取详情失败");
            return;
        }
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Rows are selected by crId and paged ten at a time; no token parameter is sent, unlike
        // the history list request.
        params.put("crId", crId);
        params.put("page", page);
        params.put("limit", 10);
        OkGo.<String>get(URLUtil.QualityHistortyDetail)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        try {
                            String result = response.body().toString();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // Code 1 appends the parsed rows, and code 0 shows a no-data toast;
                            // other codes leave the list as it is.
                            switch (code) {
                                case 1:
                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type1 = new TypeToken<ArrayList<QualityHistoryDetailBean>>() {
                                            }.getType();
                                            try {
                                                // A Gson failure is logged and swallowed here, so it
                                                // never reaches the outer JSONException catch.
                                                mData1 = new Gson().fromJson(jsonArray.toString(), type1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (mData1 != null) {
                                                shipHistoryAdapter.addAll(mData1);
                                            }
                                        }
                                        // Advancing page here makes the next load-more ask for the
                                        // following page; a response without "data" leaves page
                                        // unchanged, so the same page is requested again.
                                        page++;
                                    }
                                    break;
                                case 0:
                                    ToastUtil.makeText(QualityHistoryDetailActivity.this, "未获取到数据");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block hides the EmptyView whatever happens in the
                            // parsing above.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(QualityHistoryDetailActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * 显示进度加载条
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏进度加载条
     */
    public void hideLoading() {
        // The null check covers calls that arrive after the bound views have been cleared.
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }
}
