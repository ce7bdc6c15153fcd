/*
 * Shows a paged, pull-to-refresh list of quality-evaluation history records fetched ten at a time
 * from URLUtil.QualityHistory. onCreate binds the views, initView wires the adapter's load-more,
 * error, item-click and refresh callbacks, and init issues the request for the current page. The
 * fields page and totalRows are shared by every path: init reads them to decide whether to stop
 * paging, the success callback advances page and stores the server's row count, and freshData
 * resets both before reloading. Tapping a row opens QualityHistoryDetailActivity with that row's
 * bean as the "item" extra.
 */
package com.garnevio.ses.activity.quality;

import android.content.Intent;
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
import com.garnevio.ses.adapter.shipquality.ShipHistoryAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityHistoryBean;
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

public class QualityHistoryActivity extends BaseActivity {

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
     * Created in initView; init's response handler and freshData both depend on it, so initView
     * must run before either.
     */
    private ShipHistoryAdapter shipHistoryAdapter = null;
    /**
     * One-based number of the next page to request; it advances only after a successful response
     * that contains a "data" key.
     */
    private int page = 1;
    /**
     * Server-reported total row count from the "count" field, used by init to tell when every page
     * has been loaded; 0 until the first response arrives.
     */
    private int totalRows = 0;
    /**
     * Holds the rows parsed from the most recent successful page before they are appended to the
     * adapter.
     */
    private List<QualityHistoryBean> mData1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_history);
        // Binding has to come before initView and the title text, because both use the injected
        // views.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶评估历史");
        initView();
        // Loads page 1 only after initView, so the response handler finds an adapter to append
        // into.
        init();
    }

    //下拉刷新
    private void freshData() {
        // Resets paging so that init takes its first-page branch and skips the end-of-list check.
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        // Clears the old rows first; otherwise the reloaded page 1 would be appended after the
        // stale ones.
        shipHistoryAdapter.clear();
        System.out.println("--1122---3--freshData" + System.currentTimeMillis());
        init();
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
        shipHistoryAdapter = new ShipHistoryAdapter(this);
        Recycler.setAdapter(shipHistoryAdapter);
        // The adapter calls this when the footer row scrolls into view; after a one-second delay
        // init requests whatever page is now stored in page.
        shipHistoryAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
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
        shipHistoryAdapter.setNoMore(R.layout.fresh_view_nomore);
        // Tapping the error footer calls resumeMore, which puts the load-more footer back so that
        // paging can be attempted again.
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
        // The tapped bean goes into the Intent as the "item" extra, and
        // QualityHistoryDetailActivity reads it back with getSerializableExtra, so the bean type
        // must stay Serializable.
        shipHistoryAdapter.setOnMyClickListener(new ShipHistoryAdapter.OnMyItemClickListener() {
            @Override
            public void onShowDetailListener(int position) {
                QualityHistoryBean item = shipHistoryAdapter.getItem(position);
                Intent intent = new Intent(QualityHistoryActivity.this, QualityHistoryDetailActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        });
        // Swiping down waits 500 ms and then rebuilds the list from page 1 through freshData.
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

    public void init() {
        System.out.println("--1122-----init");
        // Page 1 is always requested. For later pages, the call stops once page exceeds the number
        // of ten-row pages; for example, with totalRows 25, ceil(2.5) is 3, so pages 2 and 3 load
        // and page 4 calls stopMore and returns without a request.
        if (page != 1) {
            if (page > Math.ceil(totalRows / 10f)) {
                shipHistoryAdapter.stopMore();
                return;
            }
        }
        showLoading();
        // The token is read from shared preferences under Constants.QualityToken and sent as a
        // query parameter rather than as a header.
        String token = SharePreferenceUtils.getString(this, Constants.QualityToken, "");
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("token", token);
        params.put("page", page);
        // The page size of 10 must match the 10f divisor in the page guard above, or paging would
        // stop too early or too late.
        params.put("limit", 10);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.QualityHistory)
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
                            // Code 1 appends data and stores the count, and code 0 shows a no-data
                            // toast; any other code does nothing beyond the finally block.
                            switch (code) {
                                case 1:
                                    // The count arrives as a string and is parsed here; it is
                                    // stored even when the "data" array is missing.
                                    totalRows = Integer.parseInt(jsonObject.getString("count"));
                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type1 = new TypeToken<ArrayList<QualityHistoryBean>>() {
                                            }.getType();
                                            try {
                                                // A malformed array is caught here and only logged,
                                                // so a bad payload does not reach the outer
                                                // JSONException handler.
                                                mData1 = new Gson().fromJson(jsonArray.toString(), type1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (mData1 != null) {
                                                shipHistoryAdapter.addAll(mData1);
                                            }
                                        }
                                        // Advancing page here means the next load-more asks for
                                        // the following page; a response without "data" leaves
                                        // page unchanged, so the next load-more asks for the same
                                        // page again.
                                        page++;
                                    }
                                    break;
                                case 0:
                                    ToastUtil.makeText(QualityHistoryActivity.this, "未获取到数据");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block hides the loading view whether parsing succeeds,
                            // the code is unrecognised, or a JSONException is thrown.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(QualityHistoryActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * 显示进度加载条
     */
    public void showLoading() {
        // The null check lets this run safely after the bound views have been cleared.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏进度加载条
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }
}
