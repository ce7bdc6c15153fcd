/*
 * Fetches berths for the city named in the launching Intent, shows them in a pull-to-refresh list,
 * and hands the tapped berth back to the caller. onCreate reads the extras, fires the first
 * request and wires the list. getNetData sends a GET with a token header, city_name, pageSize and
 * an optional nickname filter, then turns the "data" array into Berth objects with Gson and adds
 * them to the adapter. The search button and pull-to-refresh both clear the adapter before calling
 * getNetData, so each response replaces the list instead of appending to it.
 */
package com.garnevio.ses.activity.littletraffic;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.littletraffic.BerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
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
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 选择码头
 */

public class QueryBerthActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_user_search_clear)
    ImageView ivUserSearchClear;
    @BindView(R.id.ll_search_card)
    LinearLayout llSearchCard;
    @BindView(R.id.btn_card_search)
    Button btnCardSearch;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.InfoRcyView)
    EasyRecyclerView InfoRcyView;


    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    /**
     * Index of the chosen row, with -1 meaning none; the search button resets it.
     */
    int selPos = -1;
    /**
     * Nickname filter taken from the search box; stays null until the first search, so the first
     * load sends no filter.
     */
    private String key;
    private String city_name;
    private BerthAdapter adapter;
    private String areaId;
    /**
     * Gates showSoftInputFromWindow; while false that method does nothing.
     */
    private boolean isSearch = false;
    @BindView(R.id.empty)
    EmptyView empty;
    private View nowView = null;
    private int page = 1;       //显示页码
    private int totalRows = 0;    //查询到的记录数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_query_goods_type);
        // Must run after setContentView so the inflated views exist to bind; every bound field
        // used below depends on it.
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("选择码头");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Intent mIntent = getIntent();
        city_name = mIntent.getStringExtra("city_name");
        Bundle extras = mIntent.getExtras();
        // The guard skips reading when the extra is absent, leaving areaId null.
        if (extras != null && extras.getString("areaId") != null) {
            try {
                areaId = extras.getString("areaId");
            } catch (Exception e) {
                ToastUtil.makeText(QueryBerthActivity.this, "参数丢失");
            }
        }
        // The request is asynchronous; its callback uses adapter, which is assigned a few lines
        // below.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new BerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
        // Layout shown when the adapter is told there is no more data, as stopMore does on an
        // empty response body.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                // Tapping the error footer (shown after pauseMore in the failure path) makes the
                // adapter try loading more again.
                adapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then empties the list and repeats the request with the current
                // key, so a refresh reruns the active search rather than the unfiltered list.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        adapter.clear();
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    public void getNetData() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        // Adds berth_nick_name only when key has text; a blank search therefore lists every berth
        // for the city.
        if (!StringUtils.isStrEmpty(key)) {
            params.put("berth_nick_name", key);
        }
        params.put("city_name", city_name);
        params.put("pageSize", "100");
        System.out.println("开始=" + new Date().toString());
        // tag(this) marks the request with this activity, so OkGo calls that cancel by tag can
        // find it.
        OkGo.<String>get(URLUtil.QueryBerth)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data = response.body().toString();
                            // An empty body skips parsing and goes to the branch below that
                            // decides between the empty view and stopMore.
                            if (data != null && !"".equals(data)) {
                                JSONObject datas = isJson(data);//返回结果
                                // 1001: login token expired
                                if (datas.has("code") && 1001 == datas.getInt("code")) {
                                    fourFreeLoginTimeOut();
                                } else {
                                    System.out.println("返回-" + datas);
                                    JSONArray dataArray = null;
                                    try {
                                        if (datas.has("data")) {
                                            dataArray = datas.getJSONArray("data");
                                            // totalRows keeps the size of the last array; e.g.
                                            // "data": [] gives 0, the empty view shows, and the
                                            // return ends the callback, though the finally block
                                            // still hides loading.
                                            totalRows = dataArray.length();
                                            if (totalRows == 0) {
                                                InfoRcyView.showEmpty();
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                    // dataArray stays null when "data" is missing or getJSONArray
                                    // threw in the silent catch above; both cases end in the
                                    // not-found toast.
                                    if (dataArray != null) {
                                        String listJson = dataArray.toString();
                                        Type listType = new TypeToken<ArrayList<Berth>>() {
                                        }.getType();
                                        ArrayList<Berth> list = new ArrayList<Berth>();
                                        System.out.println("list=" + listJson);
                                        try {
                                            // If Gson fails, list keeps the empty ArrayList made
                                            // above, so the not-found toast shows instead of an
                                            // exception.
                                            list = new Gson().fromJson(listJson, listType);
                                        } catch (Exception e) {
                                        }

                                        if (list != null && list.size() > 0) {
                                            adapter.addAll(list);
                                            //设置Item的点击事件
                                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Intent intent = new Intent();
                                                    // The caller receives the berth as a Gson JSON
                                                    // string under "berth" with result code 1, and the
                                                    // screen closes.
                                                    intent.putExtra("berth", new Gson().toJson(adapter.getItem(position)));
                                                    setResult(1, intent);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            ToastUtil.makeText(QueryBerthActivity.this, "没有查询到");
                                        }
                                    } else {
                                        ToastUtil.makeText(QueryBerthActivity.this, "没有查询到");
                                    }
                                }
                            } else {
                                // With totalRows at 0 (fresh search or first load) an empty body
                                // means no results; otherwise rows are already shown and stopMore
                                // ends further loading.
                                if (totalRows == 0) {
                                    ToastUtil.makeText(QueryBerthActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        } catch (Exception e1) {
                            // Any exception in parsing or UI updates lands here; pauseMore shows
                            // the error footer, whose click handler set in onCreate calls
                            // resumeMore.
                            ToastUtil.makeText(QueryBerthActivity.this, "获取数据异常");
                            adapter.pauseMore();
                            e1.printStackTrace();
                        } finally {
                            // Runs on every exit from onSuccess, including the early return for an
                            // empty array.
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure only a toast is shown; the list and the empty view
                        // are left as they are.
                        ToastUtil.makeText(QueryBerthActivity.this, "网络故障");
                    }
                });
    }


    public void showLoading() {
        // The null check covers calls made before binding has set the view.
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
     * @description: 点击事件
     */
    @OnClick({R.id.btn_card_search, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        // Only the two ids in the OnClick annotation reach this switch.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search:
                // Resetting selPos, page and totalRows before clearing lets the empty-body branch
                // treat this as a fresh search.
                key = etSearch.getText().toString();
                selPos = -1;
                page = 1;
                totalRows = 0;
                // Hides the keyboard first so the results are not covered.
                hideSoftInputFromWindow();
                adapter.clear();
                getNetData();
                break;
        }
    }

    /**
     * Gives the box focus and, when the input manager reports itself active, toggles the soft
     * keyboard; the activity argument is not read.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }

    }

    public void hideSoftInputFromWindow() {
        // Guards against calls before binding, since etSearch supplies the window token the input
        // manager needs.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
