/*
 * Shows a paged list of traffic entries fetched from the server, filtered by an organisation
 * spinner and a name keyword, and hands the tapped entry back to the calling activity as JSON.
 * onCreate reads the caller's extras, fills the spinner, wires the recycler list and starts the
 * first fetch. getNetData then requests one 20-row page per call. The fields page and totalRows
 * are the shared paging state: the spinner listener, pull-to-refresh and the search button each
 * clear the adapter and reset them to 1 and 0 before fetching again, while load-more only calls
 * getNetData, so the next page is appended.
 */
package com.garnevio.ses.activity.littletraffic;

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
import com.garnevio.ses.adapter.littletraffic.TrafficBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.DeptOrg2;
import com.garnevio.ses.domain.littletraffic.TrafficBean;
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
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class TrafficBerthListActivity extends BaseActivity {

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

    private TrafficBerthAdapter adapter;
    private String areaId;
    private String city_name;
    int selPos = -1;
    private boolean isSearch = false;
    private View nowView = null;
    /**
     * Organisation code from the caller, used only to preselect the spinner entry whose dep_org
     * equals it.
     */
    private String org_code = "";
    /**
     * Keyword from the search box, sent as eleName when not empty; it keeps its value across page
     * loads, refreshes and spinner changes until the next search.
     */
    private String key;
    /**
     * Passed back unchanged as the from extra of the result intent.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_pollution);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("列 表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        //接受通过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, org_code and from stay empty and city_name stays null.
        if (bundle != null) {
            if (null != bundle.getString("org_code"))
                org_code = bundle.getString("org_code");
            if (null != bundle.getString("city_name")) {
                city_name = bundle.getString("city_name");
            }
            if (null != bundle.getString("from"))
                from = bundle.getString("from");
        }
        // Wrapped in a LinkedList because the list from Arrays.asList is fixed-size and add would
        // throw UnsupportedOperationException.
        List<String> dataset = new LinkedList<>(Arrays.asList("不限"));
        //初始化机构选择
        int choose = -1;
        if (Constants.DEPTLIST_FOUR_FREE != null) {
            for (int i=0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
                DeptOrg2 deptInfo = Constants.DEPTLIST_FOUR_FREE.get(i);
                if (deptInfo.getDep_org().equals(org_code)) choose = i;
                dataset.add(deptInfo.getDep_name());
            }
        }
        // Spinner positions are offset by one: position 0 is the no-filter entry and position i+1
        // is DEPTLIST_FOUR_FREE item i, which getNetData relies on when mapping back.
        ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dataset);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(dataAdapter);
        // Any new selection drops the loaded rows and restarts paging from page 1 with the new
        // filter.
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.clear();
                page = 1;
                totalRows = 0;
                getNetData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Converts the list index to a spinner position, e.g. a match at index 2 selects position
        // 3, and no match selects position 0.
        spOrg.setSelectedIndex((choose == -1 ? 0 : choose + 1));

        getNetData();

        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(mLinearLayoutManager);
        adapter = new TrafficBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
        adapter.setNoMore(R.layout.fresh_view_nomore);//没有更多的显示布局
        // On reaching the list end, waits 1000 ms and then fetches the page number already
        // advanced by the last successful response.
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
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            // pauseMore in onError shows this error view, and tapping it resumes load-more so the
            // same page is requested again.
            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                adapter.resumeMore();
            }
        });
        // Pull-to-refresh waits 500 ms, then clears the list and resets paging so page 1 is
        // fetched with the current filter and keyword.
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
     * Next page to request; it advances only when a response adds at least one row.
     */
    private int page = 1;
    /**
     * Total row count reported by the server, where 0 means not yet known; it is read only while
     * it is still 0.
     */
    private int totalRows = 0;

    public void getNetData() {
        // Page 1 is always requested; later pages stop once past the last page, e.g. totalRows 45
        // gives ceil(45/20) = 3 pages, so page 4 calls stopMore and sends nothing.
        if (page != 1 && page > Math.ceil(totalRows / 20f)) {
            adapter.stopMore();
            return;
        }
        // Position 0 is the no-filter entry and -1 means nothing is selected; neither sends
        // depOrg.
        int orgId = spOrg.getSelectedIndex();
        HttpParams params = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        if (orgId != -1 && orgId != 0) {
            // 下拉列表第0项为“不限”，机构下标需减一
            if (orgId - 1 < Constants.DEPTLIST_FOUR_FREE.size()) {
                params.put("depOrg", Constants.DEPTLIST_FOUR_FREE.get(orgId - 1).getDep_org());
            }
        }
        if (!StringUtils.isStrEmpty(key)) params.put("eleName", key);
        params.put("limit", "20");//每页的大小
        params.put("type", "traffic");
        params.put("page", page);
        System.out.println("开始=" + (new Date().toString()));
        OkGo.<String>post(URLUtil.GET_ELE_LIST_FOR_TRAFFIC_URL)
                .headers(httpHeaders)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            if (result != null && !"".equals(result)) {
                                JSONObject resultJson = isJson(result);
                                // A 1001 code hands off to fourFreeLoginTimeOut without touching
                                // the list or advancing page.
                                if (resultJson.has("code") && (1001 == resultJson.getInt("code"))) {//1001表示登录超时
                                    fourFreeLoginTimeOut();
                                    return;
                                }
                                // Only the first response with a count sets totalRows; a count of
                                // 0 shows the empty view and stops there.
                                if (totalRows == 0 && resultJson.has("count")) {
                                    totalRows = resultJson.getInt("count");
                                    if (totalRows == 0) {
                                        InfoRcyView.showEmpty();
                                        return;
                                    }
                                }
                                if (resultJson.has("data")) {
                                    String infoArray = resultJson.getJSONArray("data").toString();
                                    Type type = new TypeToken<ArrayList<TrafficBean>>() {
                                    }.getType();
                                    ArrayList<TrafficBean> modelArrayList = new ArrayList<>();
                                    System.out.println("list=" + infoArray);
                                    try {
                                        // A parse failure is swallowed and leaves the list empty,
                                        // so no rows are added and page does not advance.
                                        modelArrayList = new Gson().fromJson(infoArray, type);
                                    } catch (Exception e) {

                                    }
                                    if (modelArrayList != null && modelArrayList.size() > 0) {
                                        adapter.addAll(modelArrayList);
                                        // Re-registered on every page; it reads adapter.getItem at
                                        // click time, so it covers rows from all pages.
                                        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                //点击后将数据传回吧
                                                Intent intent = new Intent();
                                                Gson gson = new Gson();
                                                // Returns the tapped row serialised to JSON under
                                                // berth, with result code 1, and closes the list.
                                                intent.putExtra("berth", gson.toJson(adapter.getItem(position)));
                                                intent.putExtra("from", from);
                                                setResult(1, intent);
                                                finish();
                                            }
                                        });
                                        // An empty data array leaves page unchanged, so the next
                                        // load-more asks for the same page.
                                        page++;
                                    }
                                } else {
                                    ToastUtil.makeText(TrafficBerthListActivity.this, "没有查询到");
                                }

                            } else {
                                // An empty body shows the empty view when nothing is loaded yet;
                                // otherwise it ends load-more.
                                if (totalRows == 0) {
                                    ToastUtil.makeText(TrafficBerthListActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                            }

                        } catch (Exception e) {
                            ToastUtil.makeText(TrafficBerthListActivity.this, "获取数据异常");
                            e.printStackTrace();
                        } finally {
                            // Runs after every success outcome, including the early returns for
                            // timeout and a zero count.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(TrafficBerthListActivity.this, "网络故障");
                        // Shows the load-more error view, and tapping it resumes paging.
                        adapter.pauseMore();
                        hideLoading();
                    }
                });

    }


    public void showLoading() {
        // Shows the EmptyView with error type 1; the null check skips this when the view is not
        // bound.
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
            case R.id.btn_card_search0://搜索
                // Takes the new keyword and resets paging, then hides the keyboard and clears the
                // list, so the results of the new search do not mix with earlier rows.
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
     * 显示软键盘
     */
    public void showSoftInputFromWindow(Activity mContext, EditText edittext) {
        // Runs only while isSearch is true, and toggles the keyboard only when the input method
        // manager reports active.
        if (isSearch) {
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            edittext.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = inputMethodManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        // Hides the keyboard using the search field's window token; the null check skips this when
        // the field is not bound.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}
