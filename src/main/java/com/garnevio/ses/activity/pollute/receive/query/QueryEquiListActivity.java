/*
 * Shows a paged list of storage devices fetched for a work id, and returns the device the user
 * taps to the calling activity. onCreate reads the caller's extras, starts the first request and
 * wires the adapter's load-more, error and pull-to-refresh hooks; the load-more and refresh hooks
 * end in getNetData. getNetData and its response callback share page and totalRows. The first
 * successful response fixes totalRows from data.count, and each non-empty page appends items and
 * advances page. A tapped device is checked against the pollution type the caller passed, then
 * returned through setResult with code 1 under the extra "bean".
 */
package com.garnevio.ses.activity.pollute.receive.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.StorageEquiAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.trans.DeviceBean;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class QueryEquiListActivity extends BaseActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    int selPos = -1;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.Info_empty)
    EmptyView empty;

    private StorageEquiAdapter adapter;
    /**
     * Optional name filter sent as eleName; it is added to the request only when it is non-empty.
     */
    private String key;

    /**
     * Values copied from the launching intent's extras; each stays "" when its extra is missing,
     * so later checks see an empty string rather than null.
     */
    private String sewage_type_name = "";
    private String polutionType = "";
    private String totalNum = "";
    private String workId = "";

    /**
     * Next page number to request, counted from 1; pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Total row count reported by the server; 0 means not yet known, which makes the next
     * successful response read data.count.
     */
    private int totalRows = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_storage_equi_list);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("设备列表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            if (extras.get("workId")!=null){
                workId =   extras.getString("workId");
            }

            if (extras.get("polutionType")!=null){
                polutionType =   extras.getString("polutionType");
            }
            if (extras.get("sewage_type_name")!=null){
                sewage_type_name =  extras.getString("sewage_type_name");
            }
            if (extras.get("totalNum")!=null){
                totalNum =  extras.getString("totalNum");
            }
        }
        // getNetData runs here before adapter is created; with page at 1 it skips the stopMore
        // branch, so adapter is used only inside the request callbacks.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new StorageEquiAdapter(this);
        InfoRcyView.setAdapter(adapter);

        // The load-more listener waits one second, then fetches the next page; once page passes
        // the last page, getNetData calls stopMore, which shows the no-more footer set here.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getNetData();
                    }
                }, 1000);
            }
        });
        // The error footer appears after pauseMore in onError; tapping it calls resumeMore so
        // load-more can fire again for the same page.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                adapter.resumeMore();
            }
        });
        // Pull-to-refresh clears the list and resets page and totalRows before refetching, so the
        // next response reads the count again.
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        adapter.clear();
                        page = 1;
                        totalRows = 0;
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    /**
     * 获取接口数据
     */
    public void getNetData() {
        // Pages hold 50 rows, matching limit below; for example, totalRows 120 gives ceil(2.4) =
        // 3, so pages 1 to 3 are fetched and a request for page 4 calls stopMore instead. Page 1
        // always passes, because totalRows is still 0 then.
        int maxPage = (int) (Math.ceil(totalRows / 50.0f));
        if (page == 1 || (page <= maxPage)) {
        } else {
            adapter.stopMore();

            return;
        }

        //开始调用接口获取信息
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        if (!StringUtils.isStrEmpty(key)) {
            params.put("eleName", key);
        }
        params.put("limit", 50);
        params.put("workId", workId);
        params.put("page", page);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.Query_ELE_equ_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String response) {

                try {
                    // A null JSON object on the first page shows the empty view; on later pages it
                    // only ends load-more.
                    if (jsonObject == null) {
                        if (totalRows == 0) {
                            ToastUtil.makeText(QueryEquiListActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();

                        } else {
                            adapter.stopMore();
                        }
                        return;
                    }
                    // A code of 1001 ends handling here after calling fourFreeLoginTimeOut from
                    // BaseActivity.
                    if (jsonObject.has("code") && 1001 == jsonObject.getInt("code")) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    JSONObject data = null;
                    if (jsonObject.has("data")) {
                        data = jsonObject.getJSONObject("data");
                    }
                    if (data == null) {
                        ToastUtil.makeText(QueryEquiListActivity.this, "没有查询到");
                        return;
                    }
                    // The count is read only while totalRows is 0, that is, on the first page
                    // after start or refresh; a count of 0 shows the empty view and stops.
                    if (totalRows == 0) {
                        if (data != null && data.has("count")) {
                            totalRows = data.getInt("count");
                            if (totalRows == 0) {
                                InfoRcyView.showEmpty();
                                return;
                            }
                        }
                    }

                    if (data != null && data.has("list")) {
                        String liststr = data.getJSONArray("list").toString();
                        Type type = new TypeToken<ArrayList<DeviceBean>>() {
                        }.getType();
                        ArrayList<DeviceBean> list = new ArrayList<DeviceBean>();
                        System.out.println("list="+liststr);
                        try {
                            // A parse failure is caught and leaves list as the empty ArrayList, so
                            // the check below falls through to the not-found message.
                            list = (ArrayList<DeviceBean>) new Gson().fromJson(liststr, type);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (list != null && list.size() > 0) {
                            adapter.addAll(list);
                            // The listener is set again after every non-empty page, and it reads
                            // the tapped item from the adapter by position.
                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    DeviceBean item =  adapter.getItem(position);
                                    // When the caller sent no pollution type, polutionType is ""
                                    // rather than null, and the type check is skipped.
                                    if ( !StringUtils.isStrEmpty(polutionType) && !polutionType.equals(item.getPollutionTypeCode())) {
                                        // For example, if the caller passed one type code and the
                                        // tapped device has another, the user sees a tip naming
                                        // sewage_type_name and stays on the list.
                                        showTips("您转储的污染物为《" + isNull(sewage_type_name) + "》,请选择正确的存储设备");
                                        return;
                                    }
                                    Intent mIntent = new Intent();
                                    // The caller receives the device under "bean" as a
                                    // Serializable, with result code 1.
                                    mIntent.putExtra("bean", (Serializable) adapter.getItem(position));
                                    setResult(1,mIntent);
                                    finish();
                                }
                            });

                            // page advances only after a non-empty page; an empty page shows a
                            // message and leaves page unchanged.
                            page++;

                        } else {
                            showMsg("没有查询到");
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryEquiListActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // finally hides the loading view on every path through onSuccess, including
                    // the early returns.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(QueryEquiListActivity.this, "网络故障");
                // pauseMore shows the error footer; its click handler in onCreate resumes loading
                // with the same page.
                adapter.pauseMore();
                hideLoading();
            }

            @Override
            public void onFinish() {

            }

        }));
    }

    private void showMsg(String msg) {
        ToastUtil.makeText(this, msg);
    }

    /**
     * Uses the EmptyView as a loading indicator by making it visible with error type 1; the null
     * check covers the case where the field is unbound.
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

    /**
     * The back icon finishes without setting a result.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }



}
