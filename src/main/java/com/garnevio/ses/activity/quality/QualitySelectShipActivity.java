/*
 * Shows a paged list of ships loaded from URLUtil.QualityShipListHS and filtered by ship name.
 * Tapping a ship opens QualityEvaluationHsAvtivity with that ship. onCreate binds the views, sets
 * up the list, and loads the first page with an empty name. Load-more, pull-to-refresh and the
 * commit button all go through getDetail, which sends shipname, page and a limit of 10 and appends
 * the rows it gets back. These paths share page, which advances after each response with code 1
 * and a data key, and shipname, which only the commit button changes. Refresh and commit reset
 * page to 1 and clear the adapter before loading.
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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.shipquality.ShipListAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityHistoryBean;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;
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

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择海事船舶
 */

public class QualitySelectShipActivity extends BaseActivity {
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;
    LinearLayout llBasetitleRoot;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView searchTextClear;
    ImageView cardSearchImg;
    LinearLayout searchCardView;
    EasyRecyclerView Recycler;
    EmptyView empty;
    EditText etShipname;
    RoundButton btConmmit;
    QualityHistoryBean item = null;
    /**
     * Holds the most recently parsed page of ships, and is overwritten on each successful parse.
     */
    private List<QualityShipListBean> mData1 = null;
    private ShipListAdapter shipHistoryAdapter = null;
    private String shipname = "";
    /**
     * The 1-based number of the next page to request. After two successful loads it is 3.
     */
    private int page = 1;
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);
        // Binding searches the content view, so setContentView has to come first.
        setContentView(R.layout.activity_quality_selectship);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶评估详情");
        initView();
        // The first load sends an empty name, which asks the server for an unfiltered list.
        getDetail(shipname);

    }


    public void initView() {
        //设置线
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        //创建默认的线性LayoutManager
        LinearLayoutManager lim = new LinearLayoutManager(this);
        lim.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(lim);

        shipHistoryAdapter = new ShipListAdapter(this);
        Recycler.setAdapter(shipHistoryAdapter);
        // When the list scrolls to its end, the next page is fetched after a one-second delay
        // using the current shipname.
        shipHistoryAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getDetail(shipname);
                    }
                }, 1000);
            }
        });
        shipHistoryAdapter.setNoMore(R.layout.fresh_view_nomore);
        shipHistoryAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                // Tapping the error footer retries the load-more, which calls getDetail again with
                // the same page.
                shipHistoryAdapter.resumeMore();
            }
        });
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh waits 500 ms and then reloads from page 1.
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
        // page is reset and the adapter cleared, so the next response replaces the list instead of
        // being appended to it.
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        shipHistoryAdapter.clear();
        System.out.println("--1122---3--freshData" + System.currentTimeMillis());
        getDetail(shipname);
    }

    /**
     * 获取网络信息
     */
    public void getDetail(String shipName) {
        String user_name = SharePreferenceUtils.getString(this, Constants.QualityUser, "");
        System.out.println(user_name);
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("shipname", shipName);
        // page is sent as-is, so the server sees 1 for the first load and 2 for the first
        // load-more.
        params.put("page", page);
        params.put("limit", 10);
        // Tagging the request with this activity lets OkGo cancel it by tag.
        OkGo.<String>get(URLUtil.QualityShipListHS)
                .headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("--1122-----response");
                try {
                    String res_json = response.body().toString();
                    JSONObject jsonObject = new JSONObject(res_json);
                    JSONArray jsonArray1 = null;
                    // A body without an integer code throws JSONException here, which the catch
                    // below handles. The finally block still hides the empty view.
                    int list_code = jsonObject.getInt("code");
                    // Code 0 shows a toast. Any code other than 0 or 1 is ignored, and page stays
                    // the same.
                    switch (list_code) {
                        case 0:
                            ToastUtil.makeText(QualitySelectShipActivity.this, "未获取到数据");
                            break;
                        case 1:
                            // page advances only for code 1 with a data key. In every other case
                            // the next load-more asks for the same page again.
                            if (jsonObject.has("data")) {
                                jsonArray1 = jsonObject.getJSONArray("data");
                                if (jsonArray1 != null) {
                                    Type listType = new TypeToken<ArrayList<QualityShipListBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    try {
                                        mData1 = gson.fromJson(jsonArray1.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mData1 != null) {
                                        // Rows are appended, so adapter positions run across all
                                        // loaded pages. With 10 rows per page, position 12 is the
                                        // third ship of page 2.
                                        shipHistoryAdapter.addAll(mData1);
                                        // The listener is set again on every page and replaces the
                                        // earlier one. It reads the tapped ship from the adapter,
                                        // not from mData1, so taps on earlier pages still resolve
                                        // to the right ship.
                                        shipHistoryAdapter.setOnMyClickListener(new ShipListAdapter.OnMyItemClickListener() {
                                            @Override
                                            public void onShipname(int postiton) {
                                                QualityShipListBean item = shipHistoryAdapter.getItem(postiton);
                                                Intent intent = new Intent(QualitySelectShipActivity.this, QualityEvaluationHsAvtivity.class);
                                                // The bean goes into the Intent as an extra, so
                                                // QualityShipListBean has to be Serializable or
                                                // Parcelable.
                                                intent.putExtra("item", item);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                                // This increments even when the returned array is empty.
                                page++;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and after a JSON failure, so the empty view is hidden either
                    // way.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows a toast and hides the empty view, but leaves page
                // unchanged, so a later load asks for the same page again.
                super.onError(response);
                ToastUtil.makeText(QualitySelectShipActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    public void showLoading() {
        // Views are null before binding, so the check avoids touching an unbound view.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }


    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);

        }
    }

    /**
     * Handles clicks by the clicked view's id, and ignores ids other than the two cases below.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A search starts from page 1 with the typed name; shipname is updated, so refresh
            // and load-more use the same name.
            case R.id.bt_conmmit:
                page = 1;
                totalRows = 0;
                shipHistoryAdapter.clear();
                shipname = etShipname.getText().toString();
                getDetail(shipname);
                break;
            case R.id.iv_basetitle_back:
                // The back image closes this screen.
                finish();
                break;
        }
    }
}
