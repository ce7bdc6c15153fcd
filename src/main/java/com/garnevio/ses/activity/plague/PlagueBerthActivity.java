/*
 * Shows a paged, searchable list of berth records fetched as JSON over HTTP, and returns the row
 * the user taps to the calling screen. onCreate sets the title, a one-entry organization spinner
 * and the recycler view with its adapter, then hooks the spinner, pull-to-refresh, load-more
 * footer and search button to getNetData. getNetData asks for 20 rows of the current page and key,
 * and the shared fields page and totalRows decide whether another page exists. Each restart path
 * (spinner pick, refresh, search) clears the adapter and resets page to 1 and totalRows to 0
 * before fetching. Tapping a row puts it into the result intent as JSON and finishes the activity.
 */
package com.garnevio.ses.activity.plague;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.garnevio.ses.adapter.plague.PlagueBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.plague.PlagueBerth;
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
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlagueBerthActivity extends BaseActivity {
    /**
     * Shows the empty view with error type 1 while a request runs; the null check covers calls
     * made when the field is not bound.
     */
    public void showLoading() {
        EmptyView empty = this.empty;
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            this.empty.setErrorType(1);
        }
    }

    /**
     * Called from the success callback's finally block and from onError, so every finished request
     * clears the loading state.
     */
    public void hideLoading() {
        EmptyView empty = this.empty;
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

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
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.sp_org)
    NiceSpinner spOrg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch;
    /**
     * Receives each parsed page through addAll and supplies the tapped item that is sent back as
     * the result.
     */
    private PlagueBerthAdapter adapter;
    int selPos = -1;
    private List<String> orgs;
    /**
     * Search text, read from etSearch only when the search button is pressed; sent as the name
     * parameter when non-empty and kept for later pages and refreshes.
     */
    private String key;
    private boolean isSearch = false;
    private String selOrg = "";
    private String pollutons = "";

    private String city_name;

    /**
     * Next 1-based page to request; it advances only after a response adds at least one row.
     */
    private int page = 1;
    /**
     * Total row count from the server's count field; 0 means not yet known, so the next successful
     * response that has count sets it.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_pollution);
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("列 表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        orgs = new ArrayList<>();
        orgs.add("张家港");
        // The spinner holds a single entry; picking it reloads the list from the first page.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, orgs);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(arrayAdapter);
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new selection starts a fresh list: loaded rows are dropped and paging reset so
                // getNetData treats the call as a first request.
                adapter.clear();
                page = 1;
                totalRows = 0;
                getNetData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spOrg.setSelectedIndex(0);

        getNetData();
        //横向分割线
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // Pans the window rather than resizing it when the keyboard opens, so the list is not
        // squeezed under the search field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //recycle滚动布局管理器
        @SuppressLint("WrongConstant") LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(linearLayoutManager);
        adapter = new PlagueBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
        //加载更多
        adapter.setNoMore(R.layout.fresh_view_nomore);
        // Reaching the end of the list fetches the next page after one second; getNetData decides
        // whether more exists and calls stopMore when it does not.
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
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            // Tapping the error footer calls resumeMore so load-more can fire again.
            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                adapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh waits 500 ms, then discards every loaded row and reloads from
                // page 1.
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

    @SuppressLint("WrongConstant")
    public void getNetData() {
        // Page 1 is always requested; later pages only while page is within ceil(totalRows / 20).
        // With totalRows 45, ceil(2.25) is 3, so pages 2 and 3 load and page 4 calls stopMore; if
        // totalRows is still 0, any page above 1 compares against 0 and stops.
        if (page == 1 || page <= Math.ceil(totalRows / 20f)) {
            spOrg.getSelectedIndex();
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            params.put("orgcode", "060200");//网络请求传入的参数
            if (!StringUtils.isStrEmpty(key)) {
                params.put("name", key);
            }
            // This page size must match the divisor of 20 in the page check above.
            params.put("limit", "20");
            params.put("page", page);
            // The GET below is tagged with this activity so OkGo can find or cancel it by that
            // tag; its callbacks update the list.
            System.out.println("开始=" + new Date().toString());
            //网路请求
            OkGo.<String>get(URLUtil.PlagueGetEle)
                    .headers(headers)
                    .params(params)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String res = response.body().toString();
                                if (res != null && !"".equals(res)) {
                                    JSONObject jsonObject = isJson(res);
                                    // A code other than 1 ends the callback without touching the
                                    // list, though the finally block still hides the loading view;
                                    // a response without code is treated as success.
                                    if (jsonObject.has("code")) {
                                        if (jsonObject.getInt("code") != 1) {
                                            return;
                                        }
                                    }
                                    // count is read only while totalRows is 0, that is on the
                                    // first response after a reset; a count of 0 shows the empty
                                    // view and stops.
                                    if (totalRows == 0 && jsonObject.has("count")) {
                                        totalRows = jsonObject.getInt("count");
                                        if (totalRows == 0) {
                                            InfoRcyView.showEmpty();
                                            return;
                                        }
                                    }
                                    if (!jsonObject.has("data")) {
                                        ToastUtil.makeText(PlagueBerthActivity.this, "没有查询到");
                                        return;
                                    }
                                    JSONArray rtn = jsonObject.getJSONArray("data");
                                    // An empty data array shows the empty view, yet execution
                                    // continues; parsing then yields no rows, so page does not
                                    // advance.
                                    if (rtn.length() == 0) {
                                        ToastUtil.makeText(PlagueBerthActivity.this, "暂无数据");
                                        InfoRcyView.showEmpty();
                                    }
                                    String list = rtn.toString();
                                    Type type1 = new TypeToken<ArrayList<PlagueBerth>>() {
                                    }.getType();
                                    ArrayList<PlagueBerth> lst = new ArrayList<>();
                                    System.out.println("list=" + list);
                                    // A Gson failure is caught and lst stays the empty list, so
                                    // nothing is added and the same page is requested next time.
                                    try {
                                        lst = new Gson().fromJson(list, type1);
                                    } catch (Exception e) {
                                    }
                                    if (lst != null && lst.size() > 0) {
                                        adapter.addAll(lst);
                                        // The listener is set again for every page; it serializes
                                        // the tapped item back to JSON under berth, adds fixed
                                        // depName and depOrg extras, returns result code 1 and
                                        // closes.
                                        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int positon) {
                                                Intent intent = new Intent();
                                                intent.putExtra("berth", new Gson().toJson(adapter.getItem(positon)));
                                                intent.putExtra("depName", "张家港海事局");
                                                intent.putExtra("depOrg", "060200");
                                                setResult(1, intent);
                                                PlagueBerthActivity.this.finish();//结束当前的activity的生命周期
                                            }
                                        });
                                        // Advancing only after rows were added means a page that
                                        // returned nothing is asked for again on the next
                                        // load-more.
                                        page = page + 1;
                                    }
                                } else {
                                    //如果存在数据，则停止页面
                                    if (totalRows == 0) {
                                        // An empty body before any count is known means nothing
                                        // was found.
                                        ToastUtil.makeText(PlagueBerthActivity.this, "没有查询到");
                                        InfoRcyView.showEmpty();
                                    } else {
                                        // An empty body after rows were loaded just ends paging.
                                        adapter.stopMore();
                                    }
                                }
                            } catch (Exception ex) {
                                // Any JSON error, such as a missing or mistyped field, shows a
                                // generic failure toast.
                                ToastUtil.makeText(PlagueBerthActivity.this, "获取数据异常");
                                ex.printStackTrace();
                            } finally {
                                hideLoading();
                            }
                        }

                        //请求失败
                        @Override
                        public void onError(Response<String> response) {
                            // On network or HTTP failure the paging state is left as is, so the
                            // next attempt asks for the same page.
                            super.onError(response);
                            ToastUtil.makeText(PlagueBerthActivity.this, "网络故障");
                            hideLoading();
                        }
                    });
        } else {
            adapter.stopMore();
        }
    }

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // The key is captured here, not while typing; paging is reset and the keyboard
                // hidden before the first page of the new search is requested.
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
     * 显示软件盘
     *
     * @param sEditText
     */
    public void showSoftInputFromWindow(Activity mActivity, EditText sEditText) {
        // Does nothing unless isSearch is true; otherwise it focuses the field and, when the input
        // method manager reports active, calls toggleSoftInput.
        if (isSearch) {
            sEditText.setFocusable(true);
            sEditText.setFocusableInTouchMode(true);
            sEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(mActivity.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {
        // Hides the keyboard through etSearch's window token; the null check skips this when the
        // field is not bound.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
