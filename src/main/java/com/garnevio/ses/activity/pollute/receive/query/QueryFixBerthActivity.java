/*
 * Lets the user pick a place from a paged, searchable list fetched around the ship's position, and
 * returns the picked place as JSON to the calling activity. onCreate starts the first request and
 * wires load-more, error-retry and pull-to-refresh; the load-more and refresh hooks call
 * getNetData. The search button resets paging and refetches with the text in etSearch. getNetData
 * and its callback share page and totalRows, and the count is read from the top level of the
 * response only while totalRows is 0. A tapped item is serialized with Gson and returned under
 * "berth" with result code 1.
 */
package com.garnevio.ses.activity.pollute.receive.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.FixPolutionBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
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
import java.util.Date;

import org.json.JSONObject;

public class QueryFixBerthActivity extends BaseActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    int selPos = -1;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch;
    EditText cardSearchEdit;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.Info_empty)
    EmptyView empty;
    private FixPolutionBerthAdapter adapter;

    private boolean isSearch = false;
    private String city_name;
    private String selOrg = "";

    private String pollutons = "";
    private String key;

    /**
     * Next page number to request, counted from 1; a search or a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Total rows reported by the server; 0 means not yet known, so the next successful response
     * reads count.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_fix);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择修正地点");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();

        // getNetData runs before adapter is created; with page at 1 it skips stopMore, so adapter
        // is used only inside the request callbacks.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new FixPolutionBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);

        adapter.setNoMore(R.layout.fresh_view_nomore);
        // After a one-second delay, load-more requests the next page; getNetData ends paging with
        // stopMore once page passes the last page.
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
        // Tapping the error footer, which pauseMore shows after a network failure, resumes
        // load-more for the same page.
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
        // Pull-to-refresh empties the list and resets page and totalRows, so the refetch reads the
        // count again.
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
        // The bound uses 100 per page, matching the limit "100" that the request below sends.
        int maxPage = (int) (Math.ceil(totalRows / 100.0f));
        // For example, totalRows 250 gives ceil(2.5) = 3, so a request for page 4 ends with
        // stopMore; page 1 always passes.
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
        // A missing ship position is sent as "0" for each coordinate; otherwise the value is
        // turned into a string by concatenation.
        params.put("localLat", Constants.SHIP_LAT == null ? "0" : "" + Constants.SHIP_LAT);
        params.put("localLng", Constants.SHIP_LON == null ? "0" : "" + Constants.SHIP_LON);


        params.put("limit", "100");
        // The filter is read from etSearch on every call, so each load-more page uses whatever the
        // field holds at that moment, including an empty string.
        params.put("areaName", etSearch.getText().toString());
        params.put("page", page);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.FixOrder_Select_PlaceN, new IDoHttp() {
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
                            ToastUtil.makeText(QueryFixBerthActivity.this, "没有查询到");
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
                    // Unlike the device list, count is read from the top level of the response,
                    // not from data; a count of 0 shows the empty view and stops.
                    if (totalRows == 0) {

                        if (jsonObject != null && jsonObject.has("count")) {
                            totalRows = jsonObject.getInt("count");
                            if (totalRows == 0) {
                                InfoRcyView.showEmpty();
                                return;
                            }
                        }
                    }
                    JSONObject data = null;
                    // The items are in an array also named data inside the data object; if that
                    // inner array is missing, getJSONArray throws, and the outer catch shows the
                    // error toast.
                    if (jsonObject.has("data")) {
                        data = jsonObject.getJSONObject("data");

                    } else {
                        ToastUtil.makeText(QueryFixBerthActivity.this, "没有查询到");
                        return;
                    }
                    if (data != null) {
                        String liststr = data.getJSONArray("data").toString();
                        Type type = new TypeToken<ArrayList<WorkPlaceBean>>() {
                        }.getType();

                        ArrayList<WorkPlaceBean> list = new ArrayList<WorkPlaceBean>();

                        System.out.println("list=" + liststr);
                        try {
                            // A parse failure is caught and leaves list empty, which leads to
                            // stopMore below.
                            list = (ArrayList<WorkPlaceBean>) new Gson().fromJson(liststr, type);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (list != null && list.size() > 0) {
                            adapter.addAll(list);
                            // The listener is set again after each non-empty page and reads the
                            // tapped item by position.
                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent();
                                    // The place is returned as a Gson JSON string, not as an
                                    // object, so the caller must parse it back into a
                                    // WorkPlaceBean.
                                    intent.putExtra("berth", new Gson().toJson(adapter.getItem(position)));
                                    setResult(1,intent);
                                    finish();
                                }
                            });

                            // page advances only after a non-empty page. An empty page adds
                            // nothing and stops load-more.
                            page++;
                        } else {
                            adapter.stopMore();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryFixBerthActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // finally hides the loading view on every path, including the early returns.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(QueryFixBerthActivity.this, "网络故障");
                // pauseMore shows the error footer so the user can retry the same page.
                adapter.pauseMore();
                hideLoading();
            }

            @Override
            public void onFinish() {

            }

        }));
    }


    /**
     * Shows the EmptyView with error type 1 as a loading indicator while a request is in flight.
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

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // A search restarts from page 1 with an unknown total and an empty list, hides the
                // keyboard, and then fetches using the current etSearch text.
                key = etSearch.getText().toString();

                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();

                getNetData();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when isSearch is true: it focuses the given EditText and, if the input method
     * manager reports itself active, calls toggleSoftInput.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {

        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager =

                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen == true) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }

    }


    /**
     * Hides the keyboard using etSearch's window token; the search button calls this before
     * refetching.
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
