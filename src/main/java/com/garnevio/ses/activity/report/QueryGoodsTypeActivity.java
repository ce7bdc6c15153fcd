/*
 * Shows a paged list of goods types from a server, lets the user filter it by name, and hands the
 * tapped item back to the caller. getNetData sends a GET with the access token, an optional name
 * filter, a page size of 100 and the current page. Its callback appends the rows to the adapter
 * and advances page. Load-more, pull-to-refresh and the search button all call getNetData again.
 * They share page, totalRows and key: a search resets all three, a refresh resets only page and
 * the list, and the first response that carries a count sets totalRows, which later ends paging.
 */
package com.garnevio.ses.activity.report;

import android.app.Activity;
import android.content.Context;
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
import com.garnevio.ses.adapter.report.GoodsTypeAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.report.GoodsTypeBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryGoodsTypeActivity extends BaseActivity {
    @BindView(R.id.Info_empty)
    EmptyView empty;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_user_search_clear)
    ImageView ivUserSearchClear;
    @BindView(R.id.btn_card_search)
    Button btnCardSearch;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_search_card)
    LinearLayout llSearchCard;

    private GoodsTypeAdapter adapter;
    /**
     * Reset to -1 on each new search.
     */
    int selPos = -1;
    private boolean isSearch = false;
    /**
     * Name filter from the search box. It is sent as goodName only when not empty, and it stays in
     * force for later pages and refreshes until the next search.
     */
    private String key;
    private View nowView = null;
    /**
     * 1-based page number sent as pageindex. It grows by one only after a page that adds at least
     * one row.
     */
    private int page = 1;
    /**
     * Row count from the server's count field, 0 until known. It decides when paging stops, and it
     * separates an empty first result from the end of the list.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_goods_type);

        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择货物种类");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);

        // The fetch starts before the adapter is created below. With page at 1, getNetData touches
        // the adapter only from its response callback.
        getNetData();

        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));//添加分割线
        // Pans the window instead of resizing it when the keyboard opens over the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//设置布局管理器;
        InfoRcyView.setLayoutManager(mLayoutManager);
        adapter = new GoodsTypeAdapter(this);
        InfoRcyView.setAdapter(adapter);

        // When the list reaches its end, the adapter shows the load-more footer and calls
        // getNetData for the next page.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNetData();
            }
        });
        adapter.setNoMore(R.layout.fresh_view_nomore);
        // Tapping the error footer calls resumeMore after a pauseMore. page is not advanced on
        // failure, so the next load asks for the same page again.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                adapter.resumeMore();

            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and fetches again from page 1 after half a second. totalRows is
                // left as it is.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        page = 1;
                        adapter.clear();
                        getNetData();

                    }
                }, 500);
            }
        });
    }

    /**
     * 查询货物种类
     */
    public void getNetData() {

        // Stops load-more once the rows before page cover totalRows, at 100 rows per page. page
        // is raised after each page that adds rows.
        if (page != 1 && (page - 1) * 100 >= totalRows) {
            // For example, with totalRows 250, page 3 proceeds because 200 < 250, and page 4 stops
            // because 300 >= 250. If no count ever arrived, totalRows stays 0, so only page 1 is
            // ever fetched.
            adapter.stopMore();
            return;
        }
        System.out.println("进入-getNetData");

        // Shows the loading view. The callback always hides it again, through finally on success
        // and directly on error.
        showLoading();

        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        if (!StringUtils.isStrEmpty(key)) {
            params.put("goodName", key, new boolean[0]);
        }
        params.put("pagesize", "100", new boolean[0]);
        params.put("pageindex", page + "", new boolean[0]);
        System.out.println(URLUtil.GetGoodType_URL + params.toString());
        OkGo.<String>get(URLUtil.GetGoodType_URL).headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            // An empty body ends the fetch. While totalRows is still 0 the list
                            // shows its empty state; otherwise load-more stops.
                            if (result==null || "".equals(result)){
                                if (totalRows == 0) {
                                    ToastUtil.makeText(QueryGoodsTypeActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                }else{
                                    adapter.stopMore();
                                }
                                return;
                            }

                            JSONObject data = isJson(result);

                            // A "data" value of "-1" marks an expired login, so loginTimeOutReport
                            // runs and no rows are added.
                            String veryfIs = data.optString("data");
                            if ("-1".equals(veryfIs)) {
                                loginTimeOutReport();
                                return;
                            }
                            // count is read only while totalRows is 0, so later pages keep the
                            // first value. A count of 0 shows the empty state, and nothing is
                            // parsed.
                            if (totalRows == 0 && data.has("count")) {
                                totalRows = data.getInt("count");
                                if(totalRows == 0){
                                    InfoRcyView.showEmpty();
                                    return;
                                }
                            }

                            System.out.println("返回-" + data);
                            JSONArray array = null;
                            try {
                                // If "data" is missing or is not an array, array stays null and
                                // the user gets the "not found" toast.
                                array = data.getJSONArray("data");
                            } catch (Exception e) {
                            }
                            if (null != array) {
                                String list = array.toString();
                                Type listType = new TypeToken<ArrayList<GoodsTypeBean>>() {
                                }.getType();
                                ArrayList<GoodsTypeBean> patients = new ArrayList<>();
                                System.out.println("list=" + list);
                                try {
                                    // If parsing fails, patients stays an empty list and is
                                    // reported as not found.
                                    patients = (ArrayList<GoodsTypeBean>) new Gson().fromJson(list, listType);
                                } catch (Exception e) {

                                }

                                if (patients != null && patients.size() > 0) {
                                    adapter.addAll(patients);
                                    // Advanced only after rows are added, so an empty or failed
                                    // page is requested again on the next load.
                                    page++;

                                    // Set again after each page. A click reads the item from the
                                    // adapter at the tapped position.
                                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) { //RecyclerView点击事件实现
                                            Intent intent = new Intent();
                                            intent.putExtra("goodsType", new Gson().toJson(adapter.getItem(position)));
                                            // Result code 0 equals Activity.RESULT_CANCELED. The
                                            // caller receives the chosen type as JSON under
                                            // "goodsType".
                                            setResult(0, intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    ToastUtil.makeText(QueryGoodsTypeActivity.this, "没有查询到");
                                }
                            } else {
                                ToastUtil.makeText(QueryGoodsTypeActivity.this, "没有查询到");
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(QueryGoodsTypeActivity.this, "获取数据异常");
                            // Any exception in handling the response pauses load-more, so the
                            // error footer's click has to resume it.
                            adapter.pauseMore();
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(QueryGoodsTypeActivity.this, "网络故障");
                        // A network failure pauses load-more the same way and leaves page
                        // unchanged.
                        adapter.pauseMore();
                    }
                });
    }

    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏 正在加载
     */
    public void hideLoading() {
        // Null-checked like showLoading, so the call does nothing when no view is bound.
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search:
                // A new search clears the list and resets page and totalRows, so the count is read
                // again from the new query's first response. An empty box sends no goodName.
                key = etSearch.getText().toString();
                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();
                getNetData();
                break;
        }
    }

    /**
     * 显示输入法
     */
    public void showSoftInputFromWindow(Activity mActivity, EditText edittext) {
        // Does nothing unless isSearch is true.
        if (isSearch) {
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            boolean isOpen = imm.isActive();// isOpen若返回true，则表示输入法打开
            System.out.println("isOpen=" + isOpen);
            // isActive() with no argument reports whether any view is active in the input method.
            // When it is, toggleSoftInput flips whether the keyboard is shown.
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            //获取InputMethodManager系统服务
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the search field's window token. HIDE_NOT_ALWAYS leaves a keyboard that was
            // opened with SHOW_FORCED in place.
            manager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
