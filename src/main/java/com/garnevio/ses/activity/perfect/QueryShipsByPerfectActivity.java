/*
 * Searches ships by name one page at a time and returns the one the user taps. The search button
 * stores the trimmed name in key, clears the list and resets page and totalRows before the first
 * request. The adapter's load-more hook then calls getNetData again for the next page with the
 * same key. Loading stops when page passes the page count worked out from totalRows, which the
 * first successful reply sets.
 */
package com.garnevio.ses.activity.perfect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.PolluteShipAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.trans.PolluteShip;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 完善信息 -- 选择船舶: finds the ships by name among the registered pollutant ships; the picked one
 * goes back to PerfectUserInfoAc as result code 2 with the PolluteShip in "bean".
 */
public class QueryShipsByPerfectActivity extends BaseActivity {
    EmptyView empty;
    EasyRecyclerView infoRcyView;
    EditText etSearch;
    private PolluteShipAdapter adapter;
    /**
     * The name of the current search, reused for every later page until the button is pressed
     * again.
     */
    private String key;
    /**
     * Next page to ask for, counted from 1; it advances only when a page brings rows.
     */
    private int page = 1;
    /**
     * The row count the server reported; 0 means not yet known, and the stop check lets the first
     * page through while it is 0.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_ships_by_perfect);
        empty = findViewById(R.id.Info_empty);
        infoRcyView = findViewById(R.id.Info_recyclerView);
        etSearch = findViewById(R.id.et_search);
        ((TextView) findViewById(R.id.tv_basetitle_title)).setText("选择船舶");
        findViewById(R.id.iv_basetitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_card_search0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = etSearch.getText().toString().trim();
                if (StringUtils.isStrEmpty(key)) {
                    ToastUtil.makeText(QueryShipsByPerfectActivity.this, "请输入船舶名称");
                    return;
                }
                // Resets the paging state, so a new name starts from page 1 and its count is read
                // again.
                adapter.clear();
                page = 1;
                totalRows = 0;
                getNetData();
            }
        });
        infoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        infoRcyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PolluteShipAdapter(this);
        infoRcyView.setAdapter(adapter);
        // The no-more footer shows after stopMore is called; the more footer calls onLoadMore when
        // the list reaches its end.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNetData();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", adapter.getItem(position));
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * 20 ships a page; the count of the first page tells when the last page is reached.
     */
    public void getNetData() {
        // Example: a count of 45 gives ceil(45 / 20f) = 3 pages; after page 3 loads, page is 4,
        // and 4 > 3, so loading stops. The page != 1 test lets the first request run while
        // totalRows is still 0.
        if (page != 1 && page > Math.ceil(totalRows / 20f)) {
            adapter.stopMore();
            return;
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("shipNameCn", key);
        params.put("pageSize", 20);
        params.put("pageNum", page);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.Query_pollute_ships_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject json, String body) {
                try {
                    // A missing body, or a code other than the OK code, ends here with the
                    // server's msg, or with a generic text when there is none.
                    if (json == null || CodeEnum.CODE_0K.getType() != json.optInt("code")) {
                        ToastUtil.makeText(QueryShipsByPerfectActivity.this, json == null ? "没有查询到" : json.optString("msg", "查询失败"));
                        return;
                    }
                    // The count is read only from the first successful page; later pages keep the
                    // first value.
                    if (totalRows == 0) {
                        totalRows = json.optInt("count");
                        if (totalRows == 0) {
                            // A zero count shows the list's empty state and adds no rows.
                            infoRcyView.showEmpty();
                            return;
                        }
                    }
                    Type type = new TypeToken<ArrayList<PolluteShip>>() {
                    }.getType();
                    // A missing data array throws, and the catch below reports it as a data error.
                    ArrayList<PolluteShip> list = new Gson().fromJson(json.getJSONArray("data").toString(), type);
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                        // An empty page does not advance, so the next load-more asks for the same
                        // page.
                        page++;
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryShipsByPerfectActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // Runs after every branch, including the early returns inside try.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After a network failure page is unchanged, so the next load-more asks for the
                // same page again.
                ToastUtil.makeText(QueryShipsByPerfectActivity.this, "网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    public void showLoading() {
        empty.setVisibility(View.VISIBLE);
        empty.setErrorType(1);
    }

    public void hideLoading() {
        empty.setVisibility(View.GONE);
    }
}
