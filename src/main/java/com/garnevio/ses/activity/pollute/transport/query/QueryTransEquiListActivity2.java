/*
 * onCreate finds the views, reads the berth from the intent, sets up the list and its item click,
 * then calls getNetData once. getNetData makes a single GET for the first 100 devices with the
 * berth's id and parses data.list with Gson. It then fills the adapter or shows the empty view;
 * there is no paging or refresh. A loading view covers the list while the request runs.
 */
package com.garnevio.ses.activity.pollute.transport.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.TransPortEquiAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.pollutant.TransportEqui;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 设备列表 of one berth (the "bean" extra, a FourFreeBean): the storage devices there whose
 * pollutant is to be disposed of. A tapped device goes back to the caller as the "list" extra
 * (a list of one) with result code 0.
 */
public class QueryTransEquiListActivity2 extends BaseActivity {
    /**
     * Looked up by findViewById in onCreate, not bound by ButterKnife.
     */
    EasyRecyclerView InfoRcyView;
    EmptyView empty;
    private TransPortEquiAdapter adapter;
    /**
     * Null when the intent has no "bean" extra; getNetData then shows the empty view without
     * making a request.
     */
    private FourFreeBean berth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_storage_equi_list);
        InfoRcyView = (EasyRecyclerView) findViewById(R.id.Info_recyclerView);
        empty = (EmptyView) findViewById(R.id.Info_empty);
        TextView tvBasetitleTitle = (TextView) findViewById(R.id.tv_basetitle_title);
        tvBasetitleTitle.setText("设备列表");
        // The back button finishes with no data set, so the caller gets RESULT_CANCELED and a null
        // intent.
        findViewById(R.id.iv_basetitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        berth = (FourFreeBean) getIntent().getSerializableExtra("bean");
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        InfoRcyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransPortEquiAdapter(this);
        InfoRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<TransportEqui> list = new ArrayList<>();
                list.add(adapter.getItem(position));
                Intent intent = new Intent();
                intent.putExtra("list", list);
                // Result code 0 is the same value as Activity.RESULT_CANCELED, so the caller has
                // to recognise a pick by the "list" extra rather than by the code.
                setResult(0, intent);
                finish();
            }
        });
        getNetData();
    }

    public void getNetData() {
        if (berth == null) {
            InfoRcyView.showEmpty();
            return;
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // The berth id goes out as the workId text. With limit 100 and page 1, only the first 100
        // devices are ever loaded.
        params.put("workId", String.valueOf(berth.getId()));
        params.put("limit", 100);
        params.put("page", 1);
        OkGo.<String>get(URLUtilP.Query_ELE_equ_URL).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // list stays null on any failure: a null or invalid body, a missing "data"
                        // or "list", or a Gson error.
                        ArrayList<TransportEqui> list = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both "data" and "data.list" must be present; otherwise this counts
                            // as no result.
                            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("list")) {
                                Type type = new TypeToken<ArrayList<TransportEqui>>() {
                                }.getType();
                                list = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The loading view is hidden before the result is checked, whether
                            // parsing worked or not.
                            hideLoading();
                        }
                        // A failed parse and an empty list are handled the same way: a toast and
                        // the empty view.
                        if (list == null || list.size() == 0) {
                            ToastUtil.makeText(QueryTransEquiListActivity2.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        } else {
                            adapter.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows a toast but not the empty view; the list stays
                        // blank under the hidden loader.
                        super.onError(response);
                        ToastUtil.makeText(QueryTransEquiListActivity2.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the EmptyView in error type 1 while the single request runs.
     */
    public void showLoading() {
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
}
